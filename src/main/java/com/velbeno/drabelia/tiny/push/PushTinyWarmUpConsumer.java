/*
 * Consumer for the ten-second timer in PushTinyPluginImpl; the emitted Long is cast and ignored,
 * and each call runs PushStartupMonitor.warmUp.
 */
package com.velbeno.drabelia.tiny.push;

import io.reactivex.functions.Consumer;

import startup.PushStartupMonitor;

public final class PushTinyWarmUpConsumer<T> implements Consumer<T> {

    public static final PushTinyWarmUpConsumer INSTANCE = new PushTinyWarmUpConsumer();

    public final void warmUp() {
        PushStartupMonitor.warmUp();
    }

    @Override
    public void accept(T t) {
        Long aLong = (Long) t;
        warmUp();
    }
}
