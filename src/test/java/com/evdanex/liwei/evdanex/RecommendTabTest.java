/*
 * Drives the recommend tab of MainActivity: it selects the tab, reads the film cards in the
 * RecommendFragment list along with the drawable resource each image was built from, then taps a
 * card and checks the PictureActivity it leads to. A PictureActivity started directly with picId 0
 * is expected to finish at once.
 */
package com.evdanex.liwei.evdanex;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recommend tab's film cards and the pictures they open.
 */
public class RecommendTabTest extends AppTestBase {

    /**
     * Reads the resource id Robolectric recorded when the drawable was created, so image checks
     * compare R.drawable ids rather than pixels; the ImageView must hold a drawable created from a
     * resource.
     */
    private static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The tv_index3 tap comes first, so RecommendFragment has a view whose recyclerView holds the
     * film cards by the time it is looked up.
     */
    private static RecyclerView films(MainActivity activity) {
        click(activity.getWindow().getDecorView(), R.id.tv_index3);
        return fragment(activity, RecommendFragment.class).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void filmTapOpensItsPictureAndBackFinishes() {
        MainActivity activity = launchMain();
        RecyclerView films = films(activity);
        // Eight films in all; only row 0 has its title, detail line and icon checked.
        assertEquals(8, films.getAdapter().getItemCount());
        assertEquals("《爱情短片》", text(films.getChildAt(0), R.id.tv_title));
        assertEquals("被爱的人是物体，只存在于碎片中", text(films.getChildAt(0), R.id.tv_detail));
        assertEquals(R.drawable.aqdp, resId((ImageView) films.getChildAt(0).findViewById(R.id.sdv_icon)));

        // A single-picture film: its PictureActivity shows the content drawable and exactly one
        // child in the ll container.
        clickRow(films, 0);
        PictureActivity picture = follow(activity, PictureActivity.class);
        assertEquals(R.drawable.content_aqdp, resId((ImageView) picture.findViewById(R.id.sdv_pic)));
        assertEquals(1, ((LinearLayout) picture.findViewById(R.id.ll)).getChildCount());

        // Back is tapped on the picture screen itself, so only that activity is expected to be
        // finishing.
        click(picture.getWindow().getDecorView(), R.id.iv_back);
        assertTrue(picture.isFinishing());
    }

    @Test
    public void seriesFilmShowsItsTwelvePictures() {
        MainActivity activity = launchMain();
        // Row 4 is the series film, whose picture container holds twelve images in order.
        clickRow(films(activity), 4);
        PictureActivity picture = follow(activity, PictureActivity.class);
        LinearLayout pictures = picture.findViewById(R.id.ll);
        assertEquals(12, pictures.getChildCount());
        for (int i = 0; i < 12; i++) {
            // %02d pads the number, so i = 0 gives qsjh01 and i = 11 gives qsjh12, compared with
            // each image's resource entry name.
            String name = String.format("qsjh%02d", i + 1);
            assertEquals(name, picture.getResources().getResourceEntryName(resId((ImageView) pictures.getChildAt(i))));
        }
    }

    @Test
    public void pictureIdZeroFinishes() {
        // Started directly with picId 0 rather than through a film tap; after setup the activity
        // must already be finishing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureActivity.class).putExtra("picId", 0);
        assertTrue(Robolectric.buildActivity(PictureActivity.class, intent).setup().get().isFinishing());
    }
}
