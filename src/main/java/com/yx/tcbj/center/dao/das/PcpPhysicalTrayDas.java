/*
 * Repository for physical tray rows that adds nothing to the generic CRUD inherited from
 * AbstractBaseDas.
 */
package com.yx.tcbj.center.dao.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.yx.tcbj.center.dao.eo.PcpPhysicalTrayEo;
import com.yx.tcbj.center.dao.mapper.PcpPhysicalTrayMapper;

import org.springframework.stereotype.Repository;

@Repository
public class PcpPhysicalTrayDas extends AbstractBaseDas<PcpPhysicalTrayEo, PcpPhysicalTrayMapper> {
}
