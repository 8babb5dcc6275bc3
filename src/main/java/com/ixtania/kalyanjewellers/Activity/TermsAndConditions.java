/*
 * Sets up a full-screen terms screen for a reward program: `init` fills many text views with
 * hard-coded clause text and then uses the optional "Type" intent extra to decide which parts are
 * visible. With no extra, both the privacy text and the submit row are hidden. With "Login", only
 * the privacy text is shown. With any other value, only the submit row is shown. On submit, a
 * ticked checkbox stores a reward-terms flag in shared preferences and opens `PointsActivity`; an
 * unticked one only shows a toast. The back icon and the submit button share one click handler
 * that dispatches on view id.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;

/**
 * Serves as its own click listener, so every view registered with `setOnClickListener(this)` ends
 * up in the single `onClick` switch below.
 */
public class TermsAndConditions extends BaseActivity implements View.OnClickListener {

    /**
     * `text1`–`text15` hold the numbered clauses 1–15, `text51`–`text58` hold sub-items (i)–(viii)
     * of clause 5, and `textTerms` holds the privacy text. All of them stay null until `init`
     * runs.
     */
    TextView tv_back_icon, tv_title,
            text1, text2, text3, text4, text5,
            text6, text7, text8, text9, text10, text11,
            text12, text13, text14, text15, textTerms,
            text51, text52, text53, text54, text55, text56, text57, text58;

    /**
     * Has no listener of its own; its checked state is read only when submit is tapped.
     */
    CheckBox checkBox;

    Button btnSubmit;

    /**
     * Its visibility alone decides whether the submit path is reachable on screen, and it is set
     * from the "Type" extra in `init`.
     */
    LinearLayout llSubmit;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN ,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_terms_and_conditions);

        // Must follow `setContentView`, because every `findViewById` in `init` looks up views in
        // the layout inflated on the line above.
        init();
    }

    private void init(){

        tv_title = (TextView) findViewById(R.id.txt_title_toolbar);
        tv_back_icon = (TextView) findViewById(R.id.icon_back);

        // The title comes from a string resource, unlike the clause texts below, which are literal
        // strings in code.
        tv_title.setText(getResources().getString(R.string.Terms_and_Condition));
        // Applies the typeface the icon character on the next line is set to display in.
        Utilities.setTypeface(TermsAndConditions.this, tv_back_icon);
        tv_back_icon.setText("\ue900");
        // Back taps are handled in `onClick` under the `icon_back` id.
        tv_back_icon.setOnClickListener(this);

        llSubmit = (LinearLayout) findViewById(R.id.llSubmit);
        textTerms = (TextView) findViewById(R.id.textTerms);
        // The privacy text is always assigned here, even though the visibility block below hides
        // it unless Type is "Login".
        textTerms.setText("WHAT PERSONAL INFORMATION DO WE COLLECT FROM THE PEOPLE THAT VISIT OUR BLOG, WEBSITE OR APP?\n" +
                "\n" +
                "When ordering or registering on our site, as appropriate, you may be asked to enter your name, email address, phone number or other details to help you with your experience.\n" +
                "\n" +
                "WHEN DO WE COLLECT INFORMATION?\n" +
                "\n" +
                "We collect information from you when you register on our site, subscribe to a newsletter, fill out a form, Use Live Chat or enter information on our site.\n" +
                "\n" +
                "HOW DO WE USE YOUR INFORMATION?\n" +
                "\n" +
                "We may use the information we collect from you when you register, make a purchase, sign up for our newsletter, respond to a survey or marketing communication, surf the website, or use certain other site features in the following ways:" +
                "\n\t\u2022\tTo personalize your experience and to allow us to deliver the type of content and product offerings in which you are most interested." +
                "\n\t\u2022\tTo improve our website in order to better serve you." +
                "\n\t\u2022\tTo allow us to better service you in responding to your customer service requests." +
                "\n\t\u2022\tTo administer a contest, promotion, survey or other site feature." +
                "\n\t\u2022\tTo send periodic emails regarding your order or other products and services." +
                "\n\n" +
                "\nTHIRD-PARTY DISCLOSURE\n" +
                "\n" +
                "We do not sell, trade, or otherwise transfer to outside parties your Personally Identifiable Information.\n" +
                "\n" +
                "\n" +
                "APPLE\n" +
                "\n" +
                "When we run any contest or sweepstakes through our app available on App Store, official rules will be clearly presented on the app. Apple will not have any responsibility or liability for such activities.\n" +
                "\n" +
                "GOOGLE\n" +
                "\n" +
                "Google's advertising requirements can be summed up by Google's Advertising Principles. They are put in place to provide a positive experience for users. https://support.google.com/adwordspolicy/answer/1316548?hl=en\n" +
                "We use Google AdSense Advertising on our website.\n" +
                "Google, as a third-party vendor, uses cookies to serve ads on our site. Google's use of the DART cookie enables it to serve ads to our users based on previous visits to our site and other sites on the Internet. Users may opt-out of the use of the DART cookie by visiting the Google Ad and Content Network privacy policy.\n" +
                "WE HAVE IMPLEMENTED THE FOLLOWING:\n" +
                "We, along with third-party vendors such as Google use first-party cookies (such as the Google Analytics cookies) and third-party cookies (such as the DoubleClick cookie) or other third-party identifiers together to compile data regarding user interactions with ad impressions and other ad service functions as they relate to our website.\n" +
                "\n" +
                "\n" +
                "HOW DO WE PROTECT YOUR INFORMATION?\n" +
                "\n" +
                "Our website is scanned on a regular basis for security holes and known vulnerabilities in order to make your visit to our site as safe as possible.\n" +
                "We do not use Malware Scanning.\n" +
                "Your personal information is contained behind secured networks and is only accessible by a limited number of persons who have special access rights to such systems, and are required to keep the information confidential. In addition, all sensitive/credit information you supply is encrypted via Secure Socket Layer (SSL) technology.\n" +
                "We implement a variety of security measures when a user enters, submits, or accesses their information to maintain the safety of your personal information.\n" +
                "All transactions are processed through a gateway provider and are not stored or processed on our servers.\n" +
                "\n" +
                "\n" +
                "FAIR INFORMATION PRACTICES\n" +
                "\n" +
                "The Fair Information Practices Principles form the backbone of privacy law in the United States and the concepts they include have played a significant role in the development of data protection laws around the globe. Understanding the Fair Information Practice Principles and how they should be implemented is critical to comply with the various privacy laws that protect personal information.\n" +
                "IN ORDER TO BE IN LINE WITH FAIR INFORMATION PRACTICES WE WILL TAKE THE FOLLOWING RESPONSIVE ACTION, SHOULD A DATA BREACH OCCUR:\n" +
                "We will notify you via email\n" +
                "\t\u2022\tWithin 7 business days\n" +
                "We will notify you via phone call\n" +
                "\t\u2022\tWithin 7 business days\n" +
                "We also agree to the Individual Redress Principle which requires that individuals have the right to legally pursue enforceable rights against data collectors and processors who fail to adhere to the law. This principle requires not only that individuals have enforceable rights against data users, but also that individuals have recourse to courts or government agencies to investigate and/or prosecute non-compliance by data processors.   \n");


        // Worked cases: no extra hides both views; "Login" shows `textTerms` and hides `llSubmit`;
        // any other value, for example "Reward", shows `llSubmit` and hides `textTerms`.
        if (getIntent().getStringExtra("Type") != null){

            // This VISIBLE is overridden to GONE on the Login branch just below, so it only takes
            // effect for non-Login types.
            llSubmit.setVisibility(View.VISIBLE );

            // The comparison is case-sensitive, so "login" takes the else branch and shows the
            // submit row.
            if (getIntent().getStringExtra("Type").equals("Login")){

                textTerms.setVisibility(View.VISIBLE);
                llSubmit.setVisibility(View.GONE );

            }else{

                textTerms.setVisibility(View.GONE);
            }
        }else{

            llSubmit.setVisibility(View.GONE );
            textTerms.setVisibility(View.GONE);
        }



        // Each lookup expects the id to exist in `activity_terms_and_conditions`; a missing id
        // gives null and the following `setText` would throw a `NullPointerException`.
        text1 = (TextView)findViewById(R.id.text1);
        text1.setText("1. Card member must accumulate a minimum of 5000 points to be eligible for redemption of Reward Points in the Aurora Gems Rewards Program (“Program”)");


        text2 = (TextView)findViewById(R.id.text2);
        text2.setText("2. Aurora Gems’ computation of the Reward Points shall be final, conclusive and binding on customers and is not liable to be disputed.");


        text3 = (TextView)findViewById(R.id.text3);
        text3.setText("3. A customer cannot transfer any points to another person.");


        text4 = (TextView)findViewById(R.id.text4);
        text4.setText("4. For security reasons, only customer’s personal mobile number and email address should be registered with Program. Using a mobile number or email that belongs to someone else is not permissible. To ensure customers receive communication from Aurora Gems, an accurate and up-to-date personal mobile number and email address is required.");


        text5 = (TextView)findViewById(R.id.text5);
        text5.setText("5. By enrolling in the Programme, you unconditionally grant your consent to Aurora Gems to collect, retain, use and disclose information associated with your Aurora Gems Reward Program membership or otherwise provided to Aurora Gems pursuant to the Program and your other personal information including not limited to your name, email id, addresses, contact numbers, date of birth and transaction details etc. for the following purposes:");


        // Items (i)–(viii) continue the purpose list that clause 5 ends with, which is why they
        // use 51–58 instead of following on from 15.
        text51 = (TextView)findViewById(R.id.text51);
        text51.setText("(i) To ensure the efficient running of the Program, including the accrual and redemption of Points;");


        text52 = (TextView)findViewById(R.id.text52);
        text52.setText("(ii) To provide information about the Program;");


        text53 = (TextView)findViewById(R.id.text53);
        text53.setText("(iii) To develop/offer new products and services;");


        text54 = (TextView)findViewById(R.id.text54);
        text54.setText("(iv) For accounting and audit purposes;");


        text55 = (TextView)findViewById(R.id.text55);
        text55.setText("(v) For marketing and market research and analysis purposes;");


        text56 = (TextView)findViewById(R.id.text56);
        text56.setText("(vi) To be disclosed as required by law;");


        text57 = (TextView)findViewById(R.id.text57);
        text57.setText("(vii) To send you communications (or to contact you) about promotions, services, products and facilities offered by Aurora Gems;");


        text58 = (TextView)findViewById(R.id.text58);
        text58.setText("(viii) To assist in the planning, development and implementation of the Program;");



        // Numbering resumes at 6 after the clause 5 sub-list.
        text6 = (TextView)findViewById(R.id.text6);
        text6.setText("6. Reward points are valid only for One year from the date of accumulation.");


        text7 = (TextView)findViewById(R.id.text7);
        text7.setText("7. Reward Points once redeemed against a purchase can in no event be re-credited. In the event sales return / cash purchase, the value of reward points utilised in original purchase shall be deducted from the refundable amount.");


        text8 = (TextView)findViewById(R.id.text8);
        text8.setText("8. Reward points cannot be utilized for Gold Coins and Silver Coins purchases.");


        text9 = (TextView)findViewById(R.id.text9);
        text9.setText("9. Your balance reward points cannot be pooled with the balance reward points of any other customer at any point of time.");


        text10 = (TextView)findViewById(R.id.text10);
        text10.setText("10. Rewards points earning rate is as per the prescribed earning rate published by Aurora Gems and subject to change without prior notice.");


        text11 = (TextView)findViewById(R.id.text11);
        text11.setText("11. Aurora Gems reserves the right to substitute products with gift vouchers in case of non-availability of any item(s) without any prior notice to the customers.");


        text12 = (TextView)findViewById(R.id.text12);
        text12.setText("12. Disputes if any shall be subject to the exclusive jurisdiction of Thrissur, Kerala State only.");


        text13 = (TextView)findViewById(R.id.text13);
        text13.setText("13. Aurora Gems reserves the right to modify wholly or in part this Program by any other program or terminate the program at any time without any prior notice to the Card members.");


        text14 = (TextView)findViewById(R.id.text14);
        text14.setText("14. Aurora Gems also reserves the right to change and modify the terms and conditions of this Program at any point in time without prior notice to the customers enrolled therein.");


        text15 = (TextView)findViewById(R.id.text15);
        text15.setText("15. Aurora Gems reserves the right to offer/ withdraw any special items for a special set of customers selected at its discretion. Aurora Gems also reserves the right to accept/ decline a customer's request at its discretion.");


        checkBox = (CheckBox)findViewById(R.id.checkbox);

        // Submit clicks go through the same `onClick` as the back icon.
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // The `R.id` values switched on below are compile-time constants in this module, which is
        // what lets them be `case` labels.
        int i = v.getId();

        switch (i) {

            case R.id.icon_back:
                // Uses the normal back handling, so this screen stores nothing when left this way.
                onBackPressed();
                break;

            case R.id.btnSubmit:
                // A click does nothing when no Type extra was passed. The check tests only for a
                // non-null extra, so it would also pass for "Login", whose row is hidden in
                // `init`.
                if (getIntent().getStringExtra("Type") != null){

                    if (checkBox.isChecked()){

                        // Writes true under "REWARD_TERMS_VIEWED" before leaving; nothing in this
                        // class ever sets it back to false.
                        SharedPrefsManager.putBoolean(getApplicationContext(), "REWARD_TERMS_VIEWED", true);

                        // This activity is not finished, so pressing back in `PointsActivity`
                        // returns to these terms.
                        Intent intent = new Intent(TermsAndConditions.this, PointsActivity.class);
                        startActivity(intent);

                    }else{

                        // Leaves the preference untouched and keeps the user on this screen until
                        // the box is ticked.
                        Toast.makeText(TermsAndConditions.this, "Please Accept Terms And Conditions", Toast.LENGTH_SHORT).show();
                    }
                }

                break;

        }
    }
}
