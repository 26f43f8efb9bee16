/*
 * Public interface that declares no methods, so implementing it adds no obligations.
 */
package com.melveren.frigoal.common.view.pulltorefresh;

public interface LoadingStateListener {
}
