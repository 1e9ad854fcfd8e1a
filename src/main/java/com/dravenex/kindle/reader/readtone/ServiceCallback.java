/*
 * Wraps a SayerService so TtsSpeaker can reach it through its SAYHOST field.
 */
package com.dravenex.kindle.reader.readtone;

public final class ServiceCallback implements TtsSpeaker.SAYHOST {
    public final SayerService service;

    public ServiceCallback(SayerService service) {
        this.service = service;
    }
}
