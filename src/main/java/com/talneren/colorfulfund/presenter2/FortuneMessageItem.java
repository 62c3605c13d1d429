/*
 * Wraps a single advisor message in a kvo_extension holder, which starts with no value and is
 * filled by the constructor.
 */
package com.talneren.colorfulfund.presenter2;

import com.talneren.colorfulfund.data.kvo_extension;
import com.talneren.colorfulfund.data.model.fortunemanager.FortuneMgrMsg;

/**
 * 理财师消息节点 Presenter
 */

public class FortuneMessageItem {

    public kvo_extension<FortuneMgrMsg.Message> message = new kvo_extension<>(null);

    public FortuneMessageItem(FortuneMgrMsg.Message message) {
        this.message.set(message);
        setup();
    }

    private void setup() {

    }
}
