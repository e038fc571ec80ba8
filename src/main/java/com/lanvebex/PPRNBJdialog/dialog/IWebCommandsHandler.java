package com.lanvebex.PPRNBJdialog.dialog;

import com.lanvebex.catjdialog.CATDialog;

/**
 * Interface to implement to define a web commands handler in charge for handling
 * the commands sent by a LCA enabled Applet.
 */
public interface IWebCommandsHandler
{
    /**
     * Handle a command.
     * @param applet The Applet instance that fired the command.
     * @param source The source of the command.
     * @param command The command.
     */
    public void handle(CATDialog applet, Object source, String command);
}
