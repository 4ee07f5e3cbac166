/*
 * Hosts the four calculator pages in a swipeable pager mirrored by action bar tabs, keeps the two
 * in step in both directions, and opens on a start page the user picks. The start page index is a
 * static field shared with the pages. It is read from a private preference file in onCreate before
 * the pager is positioned, and it is changed and saved by DefaultPage_Dialog, which the pages call
 * from their menus. A changed start page therefore applies the next time onCreate runs. Pressing
 * back asks for confirmation before finishing.
 */
package europe.de.ftdevelop.aviation.uplift;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import europe.de.ftdevelop.toolbox.DialogBox;
import europe.de.ftdevelop.toolbox.SelectionPicker;

public class Uplift_MainPage extends AppCompatActivity implements ActionBar.TabListener 
{

	 private SectionsPagerAdapter mSectionsPagerAdapter;
	 private ViewPager mViewPager;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		
		// Preference Laden
		Load_Prefrence(this);
		
		 final ActionBar actionBar = getSupportActionBar();

        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.pager);
        
        // Die Seiten Adapter werden dem ViewPager hinzugefügt
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Swipes select the matching tab and onTabSelected does the reverse, so the tab index and
        // the page index must stay equal.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                actionBar.setSelectedNavigationItem(position);
            }
        });
        
        // Die einzelnen Seiten werden in der ActionBar eingefügt (über Tabs)
        for (int i = 0; i < mSectionsPagerAdapter.getCount(); i++) 
        {
            // Tabs are added in adapter order, which keeps each tab position equal to its page
            // position.
            actionBar.addTab(
                    actionBar.newTab()
                            .setText(mSectionsPagerAdapter.getPageTitle(i))
                            .setTabListener(this));
        }
        
        //---------------------------------------------------------
        // Startseite wird geladen
        //---------------------------------------------------------
        mViewPager.setCurrentItem(mDefaultPage);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
	}
	
	/**
	 * The tab position is used directly as the page index.
	 */
	@Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // When the given tab is selected, switch to the corresponding page in
        // the ViewPager.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) 
    {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) 
    {
    }

    @Override
    public void onBackPressed()
    {
    	// Back never finishes directly; only the yes button of the dialog calls finish.
    	Beenden();
    }
    
    private void Beenden()
    {
    	new DialogBox(this,DialogBox.ButtonTyp.YesNO,"Information","Do you want to quit?",new DialogBox.OnOkButtonListener()
    	{
			@Override
			public void OnOkButton_Listener() 
			{
				finish();
			}
    	});
    }

   
    
    
    /**
     * FragmentPagerAdapter asks getItem only for positions that have no fragment yet, and getCount
     * limits them to 0 through 3, so each case below is reached and the null default is not.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter 
    {

        public SectionsPagerAdapter(FragmentManager fm) 
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            
            Fragment fragment = null;
            
            switch(position)
            {
            case 0:
            	fragment=new Uplift_LimitationPage();
            	break;
            case 1:
            	fragment=new UpLift_FuelingPage();
            	break;
            case 2:
            	fragment=new Uplift_FuelConverter_Page();
            	break;
            case 3:
            	fragment=new Uplift_ExtraFuel_Page();
            	break;
            }
            
            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }

        /**
         * Titles come from string resources in the same order as getItem.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence s=null;
            switch (position) {
                case 0:
                	s=getString(R.string.title_section1);
                    break;
                case 1:
                	s=getString(R.string.title_section2);
                    break;
                case 2:
                	s=getString(R.string.title_section3);
                    break;
                case 3:
                	s=getString(R.string.title_section4);
                    break;
            }
            return s;
        }
    }
    
    //---------------------------------------------------------------------------------
    // Preferences
    //---------------------------------------------------------------------------------
    public static String Preference_Dateiname="Preference_main";
    /**
     * Static, so it is shared by the activity and the pages' DefaultPage_Dialog calls, and it
     * outlives a single activity instance within the process.
     */
    public static int mDefaultPage=0;
    
    public static void Save_Prefrence(Context context)
    {
    	SharedPreferences SAVE= context.getSharedPreferences(Preference_Dateiname,
				Context.MODE_PRIVATE); // Der Datei-Name
		SharedPreferences.Editor Schreibe = SAVE.edit();
		
		// commit writes synchronously, so the value is on disk when this returns.
		Schreibe.putInt("DefaultPage",mDefaultPage);
		
		Schreibe.commit();
    }
    
    public static void Load_Prefrence(Context context)
    {
    	SharedPreferences SAVE= context.getSharedPreferences(Preference_Dateiname,
				Context.MODE_PRIVATE); // Der Datei-Name
		
		// The current value is the fallback, so without a stored entry the start page stays 0 in a
		// fresh process.
		mDefaultPage=SAVE.getInt("DefaultPage",mDefaultPage);
    }

	public static void DefaultPage_Dialog(final Context context)
	{
		// The labels are in pager order, so the picked position is a valid page index for
		// setCurrentItem.
		String[] dl={"Limitation","Uplift","Converter","Extra Fuel"};
		
		new SelectionPicker(context,dl,new SelectionPicker.OnSelectionSelected()
		{
			@Override
			public void onSelectionSelected(String Text, int Position) 
			{
				// Takes effect on the next onCreate; the pager that is already open is not moved.
				mDefaultPage=Position;
				Save_Prefrence(context);
			}
		});
	}
}
