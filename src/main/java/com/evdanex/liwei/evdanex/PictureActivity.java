/*
 * Full-screen picture viewer started through jumpPicActivity with a drawable id in the "picId"
 * extra. A normal id is shown in the main SimpleDraweeView; the value 1000 instead shows a fixed
 * series of drawables stacked in the LinearLayout under it. The back arrow finishes the screen.
 */
package com.evdanex.liwei.evdanex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evdanex.liwei.evdanex.base.BaseActivity;

public class PictureActivity extends BaseActivity {
    private SimpleDraweeView mSdvPic;
    private ImageView mIvBack;
    private LinearLayout mLl;

    @Override
    protected int setContViewId() {
        return R.layout.activity_picture;
    }

    @Override
    protected void findView() {
        mIvBack = findViewById(R.id.iv_back);
        mSdvPic = findViewById(R.id.sdv_pic);
        mLl = findViewById(R.id.ll);
    }

    @Override
    protected void initData() {
        int picId = getIntent().getIntExtra("picId", 0);
        // A missing extra reads as the default 0, which closes the screen.
        if (picId == 0) {
            finish();
        }

        if (picId == 1000) {
            mSdvPic.setImageResource(R.drawable.qsjh01);
            // Loops i from 2 to 12, adding 11 images after qsjh01 set above; names are zero-padded
            // below 10, e.g. i = 9 gives "qsjh09" and i = 10 gives "qsjh10".
            for (int i = 2 ; i < 13 ;i++) {
                SimpleDraweeView imageView = new SimpleDraweeView(this);
                String picName;
                if (i < 10) {
                    picName = "qsjh0" + i;
                } else {
                    picName = "qsjh" + i;
                }
                // getIdentifier looks the drawable up by name at run time and returns 0 when no
                // drawable has that name.
                imageView.setImageResource(getResources().getIdentifier(picName, "drawable", getPackageName()));
                // Full width and wrapped height, so each image stacks below the previous one in
                // the layout.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mLl.addView(imageView, layoutParams);
            }
        } else {
            mSdvPic.setImageResource(picId);
        }
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static void jumpPicActivity(Activity activity, int picId) {
        Intent intent = new Intent(activity, PictureActivity.class);
        intent.putExtra("picId", picId);
        activity.startActivity(intent);
    }

}
