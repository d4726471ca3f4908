package com.uc108.mobile.ctsharesdk;

/** Maps the hall's share codes to one share platform's codes. */
public abstract class CtPlatform {
    /** Key index of the share type in a share's content map. */
    public static final int TCY_SHARE_SHARETYPE = 0;

    public abstract int getShareType(int shareType);

    public abstract int getPlatformId(int platform);

    public abstract String getShareContentType(int shareContentTypeId);
}
