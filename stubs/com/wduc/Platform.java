// Stand-in for the channel SDK's Platform (com.wduc): keeps the game's notifiers and the channel's settings.
package com.wduc;

import com.wduc.notifier.ExitNotifier;
import com.wduc.notifier.InitNotifier;
import com.wduc.notifier.LoginNotifier;
import com.wduc.notifier.LogoutNotifier;
import com.wduc.notifier.PayNotifier;
import com.wduc.notifier.SwitchAccountNotifier;

public class Platform {
    private static final Platform instance = new Platform();
    private boolean landScape = false;
    private boolean showExitDialog = false;
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static Platform getInstance() { return instance; }

    public void setIsLandScape(boolean landScape) { this.landScape = landScape; }
    public boolean isLandScape() { return landScape; }

    /** Whether the channel shows its own exit dialog; false unless the channel sets it. */
    public boolean isShowExitDialog() { return showExitDialog; }
    public void setShowExitDialog(boolean showExitDialog) { this.showExitDialog = showExitDialog; }

    public void setInitNotifier(InitNotifier n) { initNotifier = n; }
    public InitNotifier getInitNotifier() { return initNotifier; }
    public void setLoginNotifier(LoginNotifier n) { loginNotifier = n; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public void setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public void setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public void setPayNotifier(PayNotifier n) { payNotifier = n; }
    public PayNotifier getPayNotifier() { return payNotifier; }
    public void setExitNotifier(ExitNotifier n) { exitNotifier = n; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }
}
