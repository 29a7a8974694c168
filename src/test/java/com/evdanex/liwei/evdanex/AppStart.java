package com.evdanex.liwei.evdanex;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdanex.liwei.evdanex.circledetail.NewestFragment;

import org.junit.Test;

/**
 * The start: Robolectric hosts the app, which starts MainActivity as the launcher would, and this
 * prints what the first screen shows. Run by the README's start command; the test run leaves it
 * out by its name.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = launchMain();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Tabs: " + text(screen, R.id.tv_index1) + " | " + text(screen, R.id.tv_index2)
                + " | " + text(screen, R.id.tv_index3));

        final RecyclerView strip = activity.findViewById(R.id.head_recyclerView);
        StringBuilder circles = new StringBuilder("Circles:");
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            // An off-screen card has no view holder, so each one is scrolled into view before it
            // is read.
            strip.scrollToPosition(i);
            // A condition that is already true still runs the main looper once, which lays out the
            // scrolled row.
            idleUntil(() -> true);
            circles.append(' ').append(text(strip.findViewHolderForAdapterPosition(i).itemView, R.id.tv_title));
        }
        System.out.println(circles);

        final RecyclerView newest = fragment(activity, NewestFragment.class).getView().findViewById(R.id.recyclerView);
        // The questions come from the stub server through Volley's threads, so this waits until
        // rows are laid out.
        idleUntil(() -> newest.getChildCount() > 0);
        System.out.println("最新的:");
        for (int i = 0; i < newest.getChildCount(); i++) {
            View row = newest.getChildAt(i);
            // The tip and the title are joined with no space, as in "[求助]总担心家人出事正常吗？".
            System.out.println("  " + text(row, R.id.tv_tip) + text(row, R.id.tv_title) + "  " + text(row, R.id.tv_ques_time)
                    + "  " + text(row, R.id.tv_cat));
        }
    }
}
