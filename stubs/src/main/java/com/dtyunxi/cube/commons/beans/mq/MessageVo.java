// Stand-in for the platform's message envelope (com.dtyunxi cube commons, not available here).
package com.dtyunxi.cube.commons.beans.mq;

import lombok.Data;

@Data
public class MessageVo {
    private Object data;
}
