/*
 * Forwards incoming data to its Manager. Text goes to Manager.access$9000 and byte arrays go to
 * Manager.access$9300; values of any other type are ignored.
 */
package com.bokecc.common.socket.handler;

import com.bokecc.common.socket.emitter.Emitter;

class OnDataListener implements Emitter.Listener {
            final Manager owner;
            OnDataListener(Manager wVar) {
                this.owner=wVar;
            }
            @Override
            public void call(Object... objArr) {
                // Only the first argument is read, so the call needs at least one argument.
                Object data=objArr[0];
                if(data instanceof String)
                    Manager.access$9000(owner,(String)data);
                else if(data instanceof byte[]) {
                    Manager.access$9300(owner,(byte[]) data);
                }
            }
    }
