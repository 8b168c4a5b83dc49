/*
 * Lists three message kinds: default, home and work.
 */
package com.elratec.buluttan.model.livedata

enum class MessageType {
    DEFAULT,
    HOME,
    WORK
}
