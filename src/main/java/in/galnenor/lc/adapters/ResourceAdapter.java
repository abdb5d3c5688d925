/*
 * Handles a click on a row of ResourceActivity's dropdown, where each row is a TextView whose text
 * is the label and whose tag is an image URL. The click fades the row, dismisses the popup, copies
 * the label onto the dropdown button, and loads the image into the zoom view with Picasso, with
 * the progress bar visible while it loads. All of these views are static fields of
 * ResourceActivity, so they must be set before any row is clicked.
 */
package in.galnenor.lc.adapters;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.galnenor.lc.views.ResourceActivity;

public class ResourceAdapter implements AdapterView.OnItemClickListener {
    String TAG = "ResourceAdapterClickListener.java";

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

       ResourceActivity ita = (ResourceActivity) view.getContext();
        Animation aniFade = AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in);
        // The fade is shortened to 10 ms, so it is only a brief flash before the popup closes.
        aniFade.setDuration(10);
        view.startAnimation(aniFade);
        ResourceActivity.popupWindow.dismiss();

        // The clicked row must be a TextView with a non-null tag, or this cast or the getTag call
        // below throws.
        TextView temp = (TextView) view;

        String colorValue = temp.getText().toString();

        ResourceActivity.buttonShowDropDown.setText(colorValue);

        String imgSrc = temp.getTag().toString();

        // Shown before loading, since a cached image may report success right away
        ResourceActivity.progressBar.setVisibility(View.VISIBLE);
        Picasso.get().load(imgSrc).into(ResourceActivity.ImageZoomageView, new Callback() {
            @Override
            public void onSuccess() {
                // The static field is read again when the callback runs, after the load finishes,
                // so it is checked for null before use.
                if (ResourceActivity.progressBar != null) {
                    ResourceActivity.progressBar.setVisibility(View.GONE);
                }
            }

            // A failed load also hides the progress bar, leaving the image area empty.
            @Override
            public void onError(Exception e) {
                if (ResourceActivity.progressBar != null) {
                    ResourceActivity.progressBar.setVisibility(View.GONE);
                }
            }
        });
    }
}
