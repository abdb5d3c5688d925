/*
 * Shows a toolbar screen whose button opens a pop-up list of map titles, and each row carries its
 * image address as a tag. onCreate fills popUpContents with title::url strings and builds the
 * pop-up from them through popupWindowResourceList and resouurcesAdapter. It wires the button only
 * when isNetworkAvailable reports a connected network. Otherwise it shows an alert whose OK button
 * finishes the screen. Taps on list rows go to a ResourceAdapter.
 */
package in.galnenor.lc.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jsibbold.zoomage.ZoomageView;

import in.galnenor.lc.R;
import in.galnenor.lc.adapters.ResourceAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shows a fixed list of map images in a drop-down under the toolbar. The static view fields are
 * reassigned on every onCreate, so they always point at the views of the most recently created
 * instance, and cleared when that instance is destroyed.
 */
public class ResourceActivity extends AppCompatActivity {
    /**
     * Looked up in onCreate and set to null in onDestroy; this class never sets an image on it.
     */
    public static ZoomageView ImageZoomageView;
    public static Button buttonShowDropDown;
    /**
     * Hidden right after lookup. onDestroy also uses it as the marker that tells whether the
     * static fields still belong to this instance.
     */
    public static ProgressBar progressBar;
    //popup window display
    public static PopupWindow popupWindow;
    /**
     * Entries in title::url form, in the order they were added; the pop-up list shows them in this
     * order.
     */
    String[] popUpContents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource);
        progressBar = findViewById(R.id.progressBar_resource);

        Toolbar toolbar = findViewById(R.id.toolbar_resource);
        setSupportActionBar(toolbar);
        // The toolbar's navigation arrow behaves the same as the system back action.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Resources");
        }

        ImageZoomageView = findViewById(R.id.imagve_button);
        // each entry is "title::image url"
        List<String> popUpViewList = new ArrayList();
        popUpViewList.add("Assyria, Assyrian Empire::https://resources.example:444/Maps/assyrian_empire_650_BC.jpg");
        popUpViewList.add("Babylon, Babylonian Empire::https://resources.example:444/Maps/babylonian_empire_550_BC.jpg");
        popUpViewList.add("Egypt, Egyptian Empire::https://resources.example:444/Maps/egyptian_empire_1450_bc.jpg");
        popUpViewList.add("Fertile, Crescent::https://resources.example:444/Maps/fertile_crescent.jpg");
        popUpViewList.add("Israel 200 BC::https://resources.example:444/Maps/israel_and_her_neighbors.jpg");
        popUpViewList.add("Israel 30 AD::https://resources.example:444/Maps/Map-Israel-New-Testament-Times-color9.jpg");
        popUpViewList.add("Egypt 1450BC::https://resources.example:444/Maps/01-Egypt1450BC.jpg");
        popUpViewList.add("Babylon 560BC::https://resources.example:444/Maps/02-Babylon560BC.jpg");
        popUpViewList.add("Persian 525BC::https://resources.example:444/Maps/03-Persian525BC.jpg");
        popUpViewList.add("Alex Great 325BCL::https://resources.example:444/Maps/04-AlexGreat325BCL.jpg");
        popUpViewList.add("Roman 200AD::https://resources.example:444/Maps/05-Roman200AD.jpg");
        popUpViewList.add("Ancient Trade::https://resources.example:444/Maps/06-AncientTrade.jpg");
        popUpViewList.add("Dead Sea::https://resources.example:444/Maps/07-DeadSea.jpg");
        popUpViewList.add("Palestine 1250BC::https://resources.example:444/Maps/08-Palestine1250BC.jpg");
        popUpViewList.add("Israel Saul 1020BC::https://resources.example:444/Maps/09-IsraelSaul1020BC.jpg");
        popUpViewList.add("Israel David 1000BC::https://resources.example:444/Maps/10-IsraelDavid1000BC.jpg");
        popUpViewList.add("Palestine Herod 30BC::https://resources.example:444/Maps/11-PalestineHerod30BC.jpg");
        popUpViewList.add("Palestine Christ 27AD::https://resources.example:444/Maps/12-PalestineChrist27AD.jpg");
        popUpViewList.add("StPaul Journeys::https://resources.example:444/Maps/13-StPaulJourneys.jpg");
        popUpViewList.add("Europe Crusades::https://resources.example:444/Maps/14-EuropeCrusades.jpg");
        popUpViewList.add("Christian Expands::https://resources.example:444/Maps/15-ChristianExpands.jpg");
        popUpViewList.add("Chronological Order of the Gospels::https://resources.example:444/Maps/ChronologicalOrderOfTheGospels.jpg");
        popUpViewList.add("Age chart from Adam to Joseph::https://resources.example:444/Maps/Ageschart.jpg");


        // Hidden at start, and nothing in this class shows it again.
        progressBar.setVisibility(View.INVISIBLE);

        // This must run before popupWindowResourceList, which reads popUpContents to build the
        // adapter. The array is sized to the list, so toArray fills it in place and does not
        // allocate a new one.
        popUpContents = new String[popUpViewList.size()];
        popUpViewList.toArray(popUpContents);

        // initialize pop up window
        popupWindow = popupWindowResourceList();

        // button on click listener
        View.OnClickListener handler = new View.OnClickListener() {

            // Only the drop-down button is handled; clicks from any other view fall through the
            // switch and do nothing.
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.buttonShowDropDown:
                        // Anchors the list below the button, shifted 5 pixels to the left.
                        popupWindow.showAsDropDown(v, -5, 0);

                        break;

                }
            }
        };

        // Connectivity is checked once, at creation. A connection that appears later does not wire
        // the button.
        if (isNetworkAvailable()) {
            // show the list view as dropdown
            buttonShowDropDown = findViewById(R.id.buttonShowDropDown);
            buttonShowDropDown.setOnClickListener(handler);
        }
        else {
            // In this branch the button is never looked up, so it gets no click listener, and
            // buttonShowDropDown keeps whatever value it held before.
            try {

                AlertDialog alertDialog = new AlertDialog.Builder(ResourceActivity.this).create();
                alertDialog.setTitle("Info");
                alertDialog.setMessage("Internet not available, Cross check your internet connectivity and try again");
                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                // Pressing OK finishes the activity and returns to the previous screen.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        return;
                    }
                });
                alertDialog.show();
            } catch (Exception e) {
                // Any failure while building or showing the alert is only logged, and the screen
                // stays open.
                Log.d("TAG", "Show Dialog: " + e.getMessage());
            }
        }



    }

    @Override
    protected void onDestroy() {
        // Only this instance's views are let go; a newer instance keeps its own.
        if (progressBar == findViewById(R.id.progressBar_resource)) {
            // Dismissed before its reference is dropped, so a pop-up still on screen is closed
            // along with the activity.
            popupWindow.dismiss();
            ImageZoomageView = null;
            buttonShowDropDown = null;
            progressBar = null;
            popupWindow = null;
        }
        super.onDestroy();
    }

    /**
     * Returns a new, focusable, full-width window on each call; the local variable shadows the
     * static field, and only onCreate stores the result. It reads popUpContents, so that array
     * must be filled first.
     */
    public PopupWindow popupWindowResourceList() {


        // initialize a pop up window type
        PopupWindow popupWindow = new PopupWindow(this);


        // the drop down list is a list view
        ListView listViewResouurce = new ListView(this);


        // set our adapter and pass our pop up window contents
        listViewResouurce.setAdapter(resouurcesAdapter(popUpContents));


        // some other visual settings
        popupWindow.setFocusable(true);
        // The ActionBar.LayoutParams constants carry the same MATCH_PARENT and WRAP_CONTENT values
        // as ViewGroup.LayoutParams.
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);


        listViewResouurce.setSelection(0);
        listViewResouurce.setItemChecked(0, true);

        // set the item click listener
        listViewResouurce.setOnItemClickListener(new ResourceAdapter());

        // set the list view as pop up window content
        popupWindow.setContentView(listViewResouurce);


        return popupWindow;
    }

    /**
     * Returns an adapter that builds a new TextView for every row, ignoring the recycled view. The
     * row shows the title part of the entry and carries the address as its tag.
     */
    private ArrayAdapter<String> resouurcesAdapter(String[] popUpContents) {


        // initializing the adapter with custom implementation, returning the list View
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, popUpContents) {

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                String item = getItem(position);
                String[] spl = item.split("::");
                String listItemText = spl[0];
                String listItemLink = spl[1];
                TextView textView = new TextView(ResourceActivity.this);
                textView.setText(listItemText);
                // The address rides on the row view, so a listener that receives the view can read
                // it back with getTag.
                textView.setTag(listItemLink);
                textView.setTextSize(22);
                textView.setPadding(10, 10, 10, 10);
                textView.setTextColor(Color.WHITE);
                return textView;
            }
        };
        return arrayAdapter;


    }

    //boolean to check for the availability of an Internet Connection
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager;
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Throws NullPointerException if the system returns no connectivity service.
        Objects.requireNonNull(connectivityManager);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // Returns false when there is no active network, and also when one exists but is not
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
