/*
 * Message flag codes for client messages; the cast binds before the addition, so the values are
 * -32768, -32767 and -32766.
 */
package com.melrino.waterwar.multiplayer;

public interface ClientMessageFlags {
	static final short FLAG_MESSAGE_CLIENT_CONNECTION_ESTABLISH = (short) 0x8000 + 1;
	static final short FLAG_MESSAGE_CLIENT_CONNECTION_CLOSE = (short) 0x8000 + 0;
	static final short FLAG_MESSAGE_CLIENT_CONNECTION_PING = (short) 0x8000 + 2;
}
