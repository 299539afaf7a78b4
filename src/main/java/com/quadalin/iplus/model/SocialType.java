/*
 * Lists social platforms with label and icon resource ids. fromApiName maps lowercase API names,
 * returning NONE, whose ids are both 0, for anything else.
 */
package com.quadalin.iplus.model;

import com.quadalin.iplus.R;

public enum SocialType {

    INSTAGRAM(R.string.component_instagram, R.mipmap.ic_instagram),
    VINE(R.string.component_vine, R.mipmap.ic_instagram),
    YOUTUBE(R.string.component_youtube, R.mipmap.ic_youtube),
    NONE(0, 0);

    public int iconResId;
    public int labelResId;

    SocialType(int label, int icon) {
        labelResId = label;
        iconResId = icon;
    }

    public static SocialType fromApiName(String apiName) {

        SocialType type;

        // Matches exactly and case-sensitively; a null name makes the String switch throw
        // NullPointerException.
        switch(apiName) {
            case "instagram":
                type = INSTAGRAM;
                break;
            case "vine":
                type = VINE;
                break;
            case "youtube":
                type = YOUTUBE;
                break;
            default:
                type = NONE;
                break;
        }

        return type;
    }
}
