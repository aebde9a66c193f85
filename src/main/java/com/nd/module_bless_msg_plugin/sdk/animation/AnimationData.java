package com.nd.module_bless_msg_plugin.sdk.animation;

import com.airbnb.lottie.LottieComposition;

/**
 * One animation of a package: its Lottie document, the folder of its images, and the composition
 * once loaded.
 */
public class AnimationData {
    private final String name;
    private final String animData;
    private final String imageFolder;
    private LottieComposition composition;

    public AnimationData(String name, String animData, String imageFolder) {
        this.name = name;
        this.animData = animData;
        this.imageFolder = imageFolder;
    }

    /** The Lottie JSON document. */
    public String getAnimData() {
        return animData;
    }

    public String getImageFolder() {
        return imageFolder;
    }

    public LottieComposition getComposition() {
        return composition;
    }

    public void setComposition(LottieComposition composition) {
        this.composition = composition;
    }

    @Override
    public String toString() {
        return "AnimationData{" + name + ", images=" + imageFolder + ", loaded=" + (composition != null) + "}";
    }
}
