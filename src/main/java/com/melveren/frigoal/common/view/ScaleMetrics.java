package com.melveren.frigoal.common.view;

public final class ScaleMetrics {

    private int maxHeight;

    private int maxWidth;

    private int minWidth;

    private int baseSize;

    public ScaleMetrics(int minWidth, int baseSize, int maxWidth, int maxHeight) {
        this.minWidth = minWidth;
        this.baseSize = baseSize;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
    
    public int scaleSize(float size){
    	return (int)(baseSize + size/ 2.5f);
    }

}
