/*
 * Plain holder filled through setters; it has no Parcelable or Gson mapping, so items exist only
 * in memory.
 */
package com.velrivel.android.consumer.model.onboarding;

/**
 * One page of the Scan & Go onboarding pager: a title, a subtitle and a drawable resource id. Built
 * in code, never parsed.
 */
public class OnBoardingItem {

    private String title;

    private String subTitle;

    /**
     * A drawable resource id, for example R.drawable.icon_list.
     */
    private int image;

    /**
     * Leaves title and subTitle null and image at 0, which is not a resource id, until the setters
     * run.
     */
    public OnBoardingItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
