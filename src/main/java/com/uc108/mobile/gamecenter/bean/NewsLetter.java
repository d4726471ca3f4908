package com.uc108.mobile.gamecenter.bean;

import java.io.Serializable;

/**
 * The hall's news letter ("api/NewsLetter/GetNews"); no field of it is read yet.
 */
public class NewsLetter implements Serializable {
}
