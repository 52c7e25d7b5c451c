/*
 * Data for one ad result. genAdEvent sets only type; onLoad sets success and reads message; the
 * other fields stay unset unless other code fills them.
 */
package com.lanmera.sdk.sdk.ad;

public class XASdkADEvent {
    public AdInst.AdType type;
    public String plugName;
    public String adChannel;
    public double revenue;
    public String adIdea;
    public String adChannelIdeaPos;
    public String revenueCurrency;
    public String displayName;
    public boolean success;
    public String message;
}
