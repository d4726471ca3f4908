package com.uc108.mobile.gamecenter.bean;

import java.io.Serializable;

/**
 * One round of a game bill (a row of BillDetailList); its fields are not read yet.
 */
public class GameBout implements Serializable {
}
