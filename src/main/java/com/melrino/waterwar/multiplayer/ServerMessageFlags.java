/*
 * Message flag codes for server messages, counting upward from -32768.
 */
package com.melrino.waterwar.multiplayer;

public interface ServerMessageFlags {
	/**
	 * Established and close use the same values as the client establish and close flags.
	 */
	static final short FLAG_MESSAGE_SERVER_CONNECTION_ESTABLISHED = (short) 0x8000 + 1;
	static final short FLAG_MESSAGE_SERVER_CONNECTION_REJECTED_PROTOCOL_MISSMATCH = (short) 0x8000 + 2;
	static final short FLAG_MESSAGE_SERVER_CONNECTION_CLOSE = (short) 0x8000 + 0;
	static final short FLAG_MESSAGE_SERVER_CONNECTION_PONG = (short) 0x8000 + 3;
}
