/*
 * Message payload holding one text content field, with Lombok accessors and constructors.
 */
package com.yx.tcbj.center.biz.mq;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Message {
    private String content;
}
