/*
 * Success consumer for the logout request; its shared instance accepts each response without
 * reading it.
 */
package com.velbeno.drabelia.tiny.login;

import io.reactivex.functions.Consumer;

import response.BaseResponse;

public final class LoginStateConsumer<T> implements Consumer<BaseResponse> {
    public static final LoginStateConsumer instance = new LoginStateConsumer();

    public LoginStateConsumer() {
    }

    public final void accept(BaseResponse it) {
    }
}
