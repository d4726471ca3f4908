package com.uc108.mobile.basicexperience;

public class EventType {
}
