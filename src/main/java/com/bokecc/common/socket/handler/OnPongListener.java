/*
 * Tells its Manager that a pong arrived by calling onpong, and ignores any arguments passed with
 * it.
 */
package com.bokecc.common.socket.handler;

import com.bokecc.common.socket.emitter.Emitter;

class OnPongListener implements Emitter.Listener {
            final Manager owner;
            OnPongListener(Manager wVar) {
                this.owner=wVar;
            }
            @Override
            public void call(Object... objArr) {
                owner.onpong();
            }
    }
