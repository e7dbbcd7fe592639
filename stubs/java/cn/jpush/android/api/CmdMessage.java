/* Stand-in for JPush's CmdMessage: the result of a command sent to the push service. */
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public String msg;

    public CmdMessage(int cmd, String msg) {
        this.cmd = cmd;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", msg='" + msg + "'}";
    }
}
