// Stand-in for the Kwai game SDK's MobileCodeRequestResultBean, which no registry serves.
// The answer of an SMS code request: only the result code and message.
package com.kwai.common.mock.login.bean;

public class MobileCodeRequestResultBean extends ResultBean {
}
