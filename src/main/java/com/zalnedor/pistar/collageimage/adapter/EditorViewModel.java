package com.zalnedor.pistar.collageimage.adapter;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnedor.pistar.R;
import com.zalvenor.collageview.CollageViewFactory;

import java.util.LinkedHashMap;

/**
 * State of the collage screen: the chosen aspect ratio, the images picked per cell, and the lists
 * of layouts and ratios the tool bar offers.
 */
public class EditorViewModel extends ViewModel {

    /**
     * Holds no value until a ratio is chosen, so observing it does nothing at first.
     */
    private final MutableLiveData<Float> canvasAspectRatio = new MutableLiveData<>();

    /**
     * Entry i is the image of cell i, null while the cell is empty. Sized for the layout with the
     * most cells; the collage factory shares this array, so every layout shows these images.
     */
    private final Uri[] imageUris = new Uri[6];

    /**
     * Layout icons in list order. THREE_IMAGE_2, the layout the screen opens with, is at index 4,
     * the item CollageItemAdapter highlights first.
     */
    private final LinkedHashMap<Integer, CollageViewFactory.CollageLayoutType> collageIconIdToType = new LinkedHashMap<>();

    private final LinkedHashMap<String, Float> ratioStringToValue = new LinkedHashMap<>();

    public EditorViewModel() {
        collageIconIdToType.put(R.drawable.ic_collage_four_image_2, CollageViewFactory.CollageLayoutType.FOUR_IMAGE_2);
        collageIconIdToType.put(R.drawable.ic_collage_four_image_3, CollageViewFactory.CollageLayoutType.FOUR_IMAGE_3);
        collageIconIdToType.put(R.drawable.ic_collage_four_image_4, CollageViewFactory.CollageLayoutType.FOUR_IMAGE_4);
        collageIconIdToType.put(R.drawable.ic_collage_six_image_0, CollageViewFactory.CollageLayoutType.SIX_IMAGE_0);
        collageIconIdToType.put(R.drawable.ic_collage_three_image_2, CollageViewFactory.CollageLayoutType.THREE_IMAGE_2);
        collageIconIdToType.put(R.drawable.ic_collage_six_image_3, CollageViewFactory.CollageLayoutType.SIX_IMAGE_3);

        // Width to height.
        ratioStringToValue.put("1:1", 1f);
        ratioStringToValue.put("4:3", 4f / 3f);
        ratioStringToValue.put("3:4", 3f / 4f);
        ratioStringToValue.put("16:9", 16f / 9f);
        ratioStringToValue.put("9:16", 9f / 16f);
        ratioStringToValue.put("3:2", 3f / 2f);
        ratioStringToValue.put("2:3", 2f / 3f);
    }

    public LiveData<Float> getCanvasAspectRatio() {
        return canvasAspectRatio;
    }

    public void setAspectRatio(float ratio) {
        canvasAspectRatio.setValue(ratio);
    }

    public void addImageUri(Uri uri, int index) {
        imageUris[index] = uri;
    }

    public Uri[] getImageUris() {
        return imageUris;
    }

    public LinkedHashMap<Integer, CollageViewFactory.CollageLayoutType> getCollageIconIdToType() {
        return collageIconIdToType;
    }

    public LinkedHashMap<String, Float> getRatioStringToValue() {
        return ratioStringToValue;
    }
}
