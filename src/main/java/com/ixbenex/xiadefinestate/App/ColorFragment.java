/*
 * Shows one full-size image tinted with the color of a ColorEnum constant. The image is faded by a
 * stored alpha percentage. The constant comes from the constructor or from the fragment arguments.
 * The tint and alpha are applied on every onResume, so changes saved through DataUtil appear the
 * next time the fragment resumes. setAlpha lets a caller reapply only the alpha while the fragment
 * is already on screen.
 */
package com.ixbenex.xiadefinestate.App;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixbenex.xiadefinestate.AD.MyApp;
import com.ixbenex.xiadefinestate.R;
import com.ixbenex.xiadefinestate.Util.DataUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ColorFragment extends Fragment {
    private static final String TAG = "ColorFragment";
    ImageView mImgColorBg;
    /**
     * Only stored by the constructors; the shown methods take the application context from MyApp
     * instead.
     */
    private Context mContext;//上下文对象
    private ColorEnum mColorEnum;

    public ColorFragment() {
        // Required empty public constructor
    }

    public ColorFragment(Context mContext){
        this.mContext=mContext;
    }

    public ColorFragment(Context mContext,ColorEnum colorEnum){
        this.mContext=mContext;
        this.mColorEnum= colorEnum;
        // Kept in the arguments too, which Android restores when it recreates the fragment.
        Bundle args = new Bundle();
        args.putSerializable("colorEnum", colorEnum);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_color, null);
        mImgColorBg = rootView.findViewById(R.id.img_color_bg);
        // When arguments exist they replace the field set by the constructor, so a fragment
        // rebuilt through the empty constructor still gets its constant back.
        if (getArguments() != null) mColorEnum = (ColorEnum) getArguments().getSerializable("colorEnum");


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mColorEnum comes from the constructor or the arguments. A fragment made without one
        // throws NullPointerException here.
        switch (mColorEnum){
            case colorEdit:
                // The edited color is kept as a string and parsed here; a string Color.parseColor
                // cannot read throws IllegalArgumentException out of onResume.
                int color = Color.parseColor(DataUtil.getEditColor(MyApp.getContext()));
                mImgColorBg.setColorFilter(color);
                break;
             default:

                 mImgColorBg.setColorFilter(getResources().getColor(mColorEnum.getColor()));
                 break;
        }
        // The stored alpha is a percentage: 75 becomes 0.75f and "0.75". Locale.US keeps the
        // decimal point a '.', so parseFloat does not fail on locales that write a comma.
        int alpha = DataUtil.getAlpha(MyApp.getContext());
        String s = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(alpha / 100f);
        mImgColorBg.setAlpha(Float.parseFloat(s));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Skips the work until onCreateView has created the image, and prints rather than throws any
     * error from reading or applying the stored value.
     */
    public void setAlpha(){
        try{
            if(mImgColorBg!=null){
                int alpha = DataUtil.getAlpha(MyApp.getContext());
                String s = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(alpha / 100f);
                mImgColorBg.setAlpha(Float.parseFloat(s));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
