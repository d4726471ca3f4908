package com.ct108.sdk.payment.ui;

public class DialogBaseLogic {
}
