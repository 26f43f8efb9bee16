package com.melveren.frigoal.common.view;

public interface PinCodeCallback {
}
