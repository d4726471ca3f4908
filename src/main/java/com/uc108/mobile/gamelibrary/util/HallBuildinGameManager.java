package com.uc108.mobile.gamelibrary.util;

public class HallBuildinGameManager {
}
