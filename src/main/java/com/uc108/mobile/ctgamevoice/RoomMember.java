/*
 * One speaker entry from a volume indication, pairing a member id with its volume. The local user
 * appears under the stored uid instead of 0.
 */
package com.uc108.mobile.ctgamevoice;

/**
 * 房间内成员信息
 */
public class RoomMember {
    private int memberId;
    private int volume;

    public RoomMember(int memberId, int volume)
    {
        this.memberId = memberId;
        this.volume = volume;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getVolume() {
        return volume;
    }
}
