package europe.de.ftdevelop.aviation.uplift;

public final class R {
	private R() {
	}

	public static final class color {
		private color() {
		}

		public static int backblue = 2130968604;
		public static int black = 2130968609;
		public static int blue = 2130968610;
		public static int darkgray = 2130968621;
		public static int gainsboro = 2130968630;
		public static int gray = 2130968631;
		public static int green = 2130968632;
		public static int lavender = 2130968635;
		public static int lightblue = 2130968636;
		public static int lightgray = 2130968637;
		public static int lightsteelblue = 2130968638;
		public static int magenta = 2130968639;
		public static int red = 2130968663;
		public static int semi_black = 2130968670;
		public static int semi_white = 2130968671;
		public static int test = 2130968678;
		public static int transparent = 2130968681;
		public static int white = 2130968682;
		public static int yellow = 2130968683;
	}

	public static final class dimen {
		private dimen() {
		}

		public static int activity_horizontal_margin = 2131034187;
		public static int activity_vertical_margin = 2131034188;
	}

	public static final class drawable {
		private drawable() {
		}

		public static int fuel_48 = 2131099732;
	}

	public static final class id {
		private id() {
		}

		public static int ExtraFuel_Calc_Button = 2131165186;
		public static int ExtraFuel_FuelFlow_Edit = 2131165187;
		public static int ExtraFuel_FuelFlow_Spinner = 2131165188;
		public static int ExtraFuel_MinFuel_Edit = 2131165189;
		public static int ExtraFuel_PlanedFuel_Edit = 2131165190;
		public static int ExtraFuel_ResultEndurance_TextView = 2131165191;
		public static int ExtraFuel_ResultExtraFuel_TextView = 2131165192;
		public static int ExtraFuel_ResultExtraTime_TextView = 2131165193;
		public static int FuelConverter_Calc_Button = 2131165195;
		public static int FuelConverter_Menge_EditText = 2131165196;
		public static int FuelConverter_ResultHeader_TextView = 2131165197;
		public static int FuelConverter_ResultText_TextView = 2131165198;
		public static int FuelConverter_SpezWeight_EditText = 2131165199;
		public static int FuelConverter_UnitMass_Spinner = 2131165200;
		public static int FuelConverter_UnitSpez_Spinner = 2131165201;
		public static int LogBook_Backup_Backup_Button = 2131165202;
		public static int LogBook_Backup_Buttom_Layout = 2131165203;
		public static int LogBook_Backup_Header_TextView = 2131165204;
		public static int Logbook_Backup_Tabelle_ListView = 2131165205;
		public static int TextView01 = 2131165209;
		public static int TextView02 = 2131165210;
		public static int TextView03 = 2131165211;
		public static int TextView04 = 2131165212;
		public static int TextView05 = 2131165213;
		public static int UpLift_Fueling_APU_Edit = 2131165214;
		public static int UpLift_Fueling_BlockFuel_Edit = 2131165215;
		public static int UpLift_Fueling_Calculate_Button = 2131165216;
		public static int UpLift_Fueling_ClearAll_Button = 2131165217;
		public static int UpLift_Fueling_Density_edit = 2131165218;
		public static int UpLift_Fueling_OtherResult_TextView = 2131165219;
		public static int UpLift_Fueling_Remaing_Edit = 2131165220;
		public static int UpLift_Fueling_ResultUnit_TextView = 2131165221;
		public static int UpLift_Fueling_ResultValue_Edit = 2131165222;
		public static int UpLift_Fueling_Weight_Spinner = 2131165223;
		public static int UpLift_Limitation_ACDataView = 2131165224;
		public static int UpLift_Limitation_ACLoad_Button = 2131165225;
		public static int UpLift_Limitation_ACSave_Button = 2131165226;
		public static int UpLift_Limitation_BlockFuel_Edit = 2131165227;
		public static int UpLift_Limitation_BlockFuel_TextView = 2131165228;
		public static int UpLift_Limitation_BlockMaxInfo_View = 2131165229;
		public static int UpLift_Limitation_BlockMinInfo_View = 2131165230;
		public static int UpLift_Limitation_Botton_Layout = 2131165231;
		public static int UpLift_Limitation_DOI_Edit = 2131165232;
		public static int UpLift_Limitation_DOW_Edit = 2131165233;
		public static int UpLift_Limitation_LimitedView = 2131165234;
		public static int UpLift_Limitation_MLW_Edit = 2131165235;
		public static int UpLift_Limitation_MTOW_Edit = 2131165236;
		public static int UpLift_Limitation_MZFW_Edit = 2131165237;
		public static int UpLift_Limitation_MaxBlock_Edit = 2131165238;
		public static int UpLift_Limitation_PayLoad_Edit = 2131165239;
		public static int UpLift_Limitation_PayLoad_TextView = 2131165240;
		public static int UpLift_Limitation_PayloadMaxInfo_View = 2131165241;
		public static int UpLift_Limitation_Taxi_Edit = 2131165242;
		public static int UpLift_Limitation_TripFuel_Edit = 2131165243;
		public static int linearLayout1 = 2131165346;
		public static int pager = 2131165359;
		public static int root = 2131165367;
		public static int scrollView1 = 2131165372;
		public static int section_label = 2131165383;
		public static int textView1 = 2131165416;
	}

	public static final class layout {
		private layout() {
		}

		public static int activity_main = 2131296284;
		public static int backup = 2131296285;
		public static int extrafuel_mainpage = 2131296287;
		public static int fragment_main = 2131296288;
		public static int fuelconverter_mainpage = 2131296289;
		public static int spinner_dropdown_item = 2131296310;
		public static int uplift_fueling_page = 2131296312;
		public static int uplift_limitation = 2131296313;
	}

	public static final class string {
		private string() {
		}

		public static int app_name = 2131361831;
		public static int title_section1 = 2131361841;
		public static int title_section2 = 2131361842;
		public static int title_section3 = 2131361843;
		public static int title_section4 = 2131361844;
	}

	public static final class style {
		private style() {
		}

		public static int AppBaseTheme = 2131427333;
		public static int AppTheme = 2131427334;
	}
}
