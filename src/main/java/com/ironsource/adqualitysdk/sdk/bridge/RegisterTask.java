package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

// register connection with session and open it when the session is connected
final class RegisterTask extends Task
{
    private SettingsListener connection;
    private SdkSettings session;

    RegisterTask(SdkSettings session, SettingsListener connection) {
        this.session = session;
        this.connection = connection;
    }

    @Override
    public final void perform() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        session.connections.add(connection);
        if (session.isConnected()) {
            connection.onConnected();
        }
    }
}
