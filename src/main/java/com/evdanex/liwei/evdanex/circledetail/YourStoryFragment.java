package com.evdanex.liwei.evdanex.circledetail;

/**
 * "你的故事" page of a circle: the same list as NewestFragment, of the circle's stories
 * (questionType 1) only.
 */
public class YourStoryFragment extends NewestFragment {

    /**
     * Use this one, not NewestFragment.getInstance, which would make the parent class.
     */
    public static YourStoryFragment getInstance(String cat_id) {
        YourStoryFragment fragment = new YourStoryFragment();
        fragment.cat_id = cat_id;
        return fragment;
    }

    @Override
    protected String getUrl() {
        // The parent's URL already has "?cat_id=", so this gives "?cat_id=330&questionType=1".
        return super.getUrl() + "&questionType=1";
    }
}
