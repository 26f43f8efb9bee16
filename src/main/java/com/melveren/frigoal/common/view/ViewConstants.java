package com.melveren.frigoal.common.view;

public final class ViewConstants {
}
