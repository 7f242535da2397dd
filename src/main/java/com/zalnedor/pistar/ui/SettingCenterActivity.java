/*
 * A settings screen that turns each row into a single action: close, email feedback, share the
 * app, open the policy, or rate in the store. onCreate plays a slide-in-from-right transition and
 * wires the listeners, and onBackPressed plays the matching slide-out.
 */
package com.zalnedor.pistar.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.utils.MethodUtils;
import com.zalnedor.pistar.utils.Untils;

public class SettingCenterActivity extends Activity {
    ImageView im_Close;
    LinearLayout ll_Feedback,ll_Policy,ll_Rate;
    LinearLayout ll_share;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_center);
        overridePendingTransition(R.anim.anim_show_right_in, R.anim.anim_show_right_no);
        mContext = this;
        initView(this);
    }

    /**
     * The activity argument is this same instance. The Untils calls receive it as an Activity,
     * while the MethodUtils calls receive it as mContext.
     */
    private void initView(Activity activity) {
        im_Close=findViewById(R.id.close);
        im_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close is routed through onBackPressed so it gets the same slide-out transition
                // as the system back key.
                onBackPressed();
            }
        });

        ll_Feedback=findViewById(R.id.ll_email_feedback);
        ll_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Untils.sendFeedbackEmail(activity);
            }
        });

        ll_share=findViewById(R.id.ll_share_app);
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               MethodUtils.shareApp(mContext,"");
            }
        });

        ll_Policy=findViewById(R.id.ll_policy);
        ll_Policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Untils.openPolicyApp(activity);
            }
        });

        ll_Rate=findViewById(R.id.ll_rate);
        ll_Rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodUtils.openMarket(mContext);
            }
        });

    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Setting the transition after super.onBackPressed() makes it apply to this activity's
        // exit.
        overridePendingTransition(R.anim.anim_show_right_no, R.anim.anim_show_right_out);
    }
}
