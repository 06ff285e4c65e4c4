/*
 * Renders one page of the tutorial slider, chosen by the page number passed to create and kept in
 * the fragment arguments. Page 7 inflates the finish layout, whose button calls finishTutorial on
 * the host activity, so that host must be a UI_game_tutorial. Every other page inflates the image
 * layout, and onViewCreated fills it with tutorial_1 through tutorial_7 for pages 0 to 6.
 */
package com.games.mastertap.ui.custom_views.slider;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.games.mastertap.R;
import com.games.mastertap.ui.UI_game_tutorial;
import com.games.mastertap.ui.custom_views.CircleButton;

/**
 * Fragment class for each page of the tutorial slider.
 */
public class FirstFragment extends Fragment {

    Bitmap bitmap;
    ImageView image;
    CircleButton buttonMainFinishToturial;
    public static final String ARG_PAGE = "page";
    private int mPageNumber;

    private CheckBox stateTermsAndConditions;

    /**
     * Storing the page in the arguments bundle lets the framework restore it when it recreates the
     * fragment through the empty constructor.
     */
    public static FirstFragment create(int pageNumber) {

        FirstFragment fragment = new FirstFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public FirstFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built with create, since getArguments returns null
        // otherwise.
        mPageNumber = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

      final  ViewGroup rootView;

    // Only page 7 assigns the finish button, and only other pages assign image.
    if(mPageNumber==7) {

        rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_tutorial_finish, container, false);

        buttonMainFinishToturial =(CircleButton) rootView.findViewById(R.id.buttonMainFinishToturial);
        setClickFinish();

    }else{
        rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_tutorial, container, false);
        image=(ImageView) rootView.findViewById(R.id.imageView);
    }
       return rootView;
    }

    private void setClickFinish(){

        buttonMainFinishToturial.setOnClickListener(new View.OnClickListener() {
            // The cast throws ClassCastException if the host activity is not UI_game_tutorial.
            @Override
            public void onClick(View v) {
                ((UI_game_tutorial)getActivity()).finishTutorial();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(mPageNumber!=7){ //the last page has no tutorial image

        // Defaults to the first image, so a page number above 7 would still show tutorial_1.
        int id=R.drawable.tutorial_1;

        switch (mPageNumber){

            case 0:
                id=R.drawable.tutorial_1;
                break;
            case 1:
                id=R.drawable.tutorial_2;
                break;
            case 2:
                id=R.drawable.tutorial_3;
                break;
            case 3:
                id=R.drawable.tutorial_4;
                break;
            case 4:
                id=R.drawable.tutorial_5;
                break;
            case 5:
                id=R.drawable.tutorial_6;
                break;
            case 6:
                id=R.drawable.tutorial_7;
                break;
        }

            image.setImageResource(id);
        }
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public boolean getStateTermsAndConditions(){
        return stateTermsAndConditions.isChecked();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // On page 7 image was never assigned, so this call throws and the catch absorbs it.
        try{
            image.destroyDrawingCache();
        }catch (Exception e){e.printStackTrace();}
    }
}
