package com.ct108.h5game.utils;

public class Utils {
}
