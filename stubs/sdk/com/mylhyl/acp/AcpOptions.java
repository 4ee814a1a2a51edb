// Stand-in for Acp's AcpOptions (not the library itself): the permissions to request and the texts of
// the dialog shown when they are denied. The rationale texts are ignored: no rationale dialog is shown.
package com.mylhyl.acp;

public class AcpOptions {
    private final String[] permissions;
    final String deniedMessage, deniedCloseBtn, deniedSettingBtn;

    private AcpOptions(Builder b) {
        permissions = b.permissions;
        deniedMessage = b.deniedMessage;
        deniedCloseBtn = b.deniedCloseBtn;
        deniedSettingBtn = b.deniedSettingBtn;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public static class Builder {
        private String[] permissions = new String[0];
        private String deniedMessage, deniedCloseBtn, deniedSettingBtn;

        public Builder setPermissions(String... permissions) { this.permissions = permissions; return this; }
        public Builder setDeniedMessage(String s) { deniedMessage = s; return this; }
        public Builder setDeniedCloseBtn(String s) { deniedCloseBtn = s; return this; }
        public Builder setDeniedSettingBtn(String s) { deniedSettingBtn = s; return this; }
        public Builder setRationalMessage(String s) { return this; }
        public Builder setRationalBtn(String s) { return this; }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
