// Stand-in for the Kwai game SDK's LogoutBean, which no registry serves.
// The answer of a logout: only the result code and message.
package com.kwai.common.mock.login.bean;

public class LogoutBean extends ResultBean {
}
