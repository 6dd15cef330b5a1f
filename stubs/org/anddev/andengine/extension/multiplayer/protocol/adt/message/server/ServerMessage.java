/* Stand-in for AndEngine's multiplayer extension (served by no registry): only what this game declares. */
package org.anddev.andengine.extension.multiplayer.protocol.adt.message.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class ServerMessage {
	public abstract short getFlag();

	protected abstract void onReadTransmissionData(DataInputStream pDataInputStream) throws IOException;

	protected abstract void onWriteTransmissionData(DataOutputStream pDataOutputStream) throws IOException;
}
