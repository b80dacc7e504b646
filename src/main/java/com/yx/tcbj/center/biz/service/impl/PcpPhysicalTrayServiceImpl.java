/*
 * Manages physical tray count records, each keyed in practice by physical warehouse code plus item
 * id. Request DTOs are copied into PcpPhysicalTrayEo entities with DtoHelper and handed to the
 * injected PcpPhysicalTrayDas for insert, update, logical delete, lookup by id and paged query.
 * updateTrayNum builds an upsert on top of addPcpPhysicalTray and modifyPcpPhysicalTray: it first
 * looks the row up, then picks one of them. The only shared state is the injected DAS.
 */
package com.yx.tcbj.center.biz.service.impl;

import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.cube.utils.bean.CubeBeanUtils;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.PcpPhysicalTrayReqDto;
import com.yx.tcbj.center.api.dto.response.PcpPhysicalTrayRespDto;
import com.yx.tcbj.center.biz.service.IPcpPhysicalTrayService;
import com.yx.tcbj.center.dao.das.PcpPhysicalTrayDas;
import com.yx.tcbj.center.dao.eo.PcpPhysicalTrayEo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 物理托盘数 服务实现类
 * </p>
 *
 */
@Service
public class PcpPhysicalTrayServiceImpl implements IPcpPhysicalTrayService {

    @Resource
    private PcpPhysicalTrayDas pcpPhysicalTrayDas;


    @Override
    public Long addPcpPhysicalTray(PcpPhysicalTrayReqDto addReqDto) {

        PcpPhysicalTrayEo pcpPhysicalTrayEo = new PcpPhysicalTrayEo();
        DtoHelper.dto2Eo(addReqDto, pcpPhysicalTrayEo);

        // The id returned below is read from the entity after the insert, so it is non-null only
        // if the insert writes the generated key back into the entity.
        pcpPhysicalTrayDas.insert(pcpPhysicalTrayEo);
        return pcpPhysicalTrayEo.getId();
    }

    @Override
    public void modifyPcpPhysicalTray(PcpPhysicalTrayReqDto modifyReqDto) {

        PcpPhysicalTrayEo pcpPhysicalTrayEo = new PcpPhysicalTrayEo();
        DtoHelper.dto2Eo(modifyReqDto, pcpPhysicalTrayEo);
        // The row to update is identified by the id copied over from the request DTO, so callers
        // must set it; updateTrayNum does this before calling here.
        pcpPhysicalTrayDas.updateSelective(pcpPhysicalTrayEo);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removePcpPhysicalTray(String ids) {

        // Expects comma-separated numeric ids, e.g. "3,7" logically deletes rows 3 and 7; an empty
        // or non-numeric item makes Long.valueOf throw, and rollbackFor = Exception then undoes
        // the deletions already done in this call.
        String[] removeIds = ids.split(",");

        for (String id : removeIds) {
            pcpPhysicalTrayDas.logicDeleteById(Long.valueOf(id));
        }
    }

    @Override
    public PcpPhysicalTrayRespDto queryById(Long id) {

        PcpPhysicalTrayEo pcpPhysicalTrayEo = pcpPhysicalTrayDas.selectByPrimaryKey(id);
        PcpPhysicalTrayRespDto pcpPhysicalTrayRespDto = new PcpPhysicalTrayRespDto() ;
        DtoHelper.eo2Dto(pcpPhysicalTrayEo,pcpPhysicalTrayRespDto);
        return pcpPhysicalTrayRespDto;

    }

    @Override
    public PageInfo<PcpPhysicalTrayRespDto> queryByPage(PcpPhysicalTrayReqDto pcpPhysicalTrayReqDto) {

        PcpPhysicalTrayEo pcpPhysicalTrayEo = new PcpPhysicalTrayEo();
        DtoHelper.dto2Eo(pcpPhysicalTrayReqDto, pcpPhysicalTrayEo);
        PageInfo<PcpPhysicalTrayEo> eoPageInfo = pcpPhysicalTrayDas.selectPage(pcpPhysicalTrayEo,pcpPhysicalTrayReqDto.getPageNum(),pcpPhysicalTrayReqDto.getPageSize());

        PageInfo<PcpPhysicalTrayRespDto> dtoPageInfo = new PageInfo<>();
        // Copies the paging metadata (totals, page numbers) but skips "list" and
        // "navigatepageNums", because the list needs an element-type conversion done separately
        // below.
        CubeBeanUtils.copyProperties(dtoPageInfo, eoPageInfo, "list", "navigatepageNums");
        //泛型转换
        List<PcpPhysicalTrayRespDto> dtoList = new ArrayList<>();
        DtoHelper.eoList2DtoList(eoPageInfo.getList(), dtoList, PcpPhysicalTrayRespDto.class);
        dtoPageInfo.setList(dtoList);
        return dtoPageInfo;
    }

    @Override
    public void updateTrayNum(PcpPhysicalTrayReqDto modifyReqDto) {
        // 物理仓+商品ID 区分 可以修改
        PcpPhysicalTrayEo queryEo = new PcpPhysicalTrayEo();
        queryEo.setPhysicalWarehouseCode(modifyReqDto.getPhysicalWarehouseCode());
        queryEo.setItemId(modifyReqDto.getItemId());

        // Only warehouse code and item id are set on the query entity, so those two values alone
        // decide which existing row is found.
        PcpPhysicalTrayEo eo = pcpPhysicalTrayDas.selectOne(queryEo);
        if(Objects.isNull(eo)){
            addPcpPhysicalTray(modifyReqDto);
        }else{
            // Writes the found id into the caller's request DTO so the following update targets
            // the existing row instead of inserting a duplicate.
            modifyReqDto.setId(eo.getId());
            modifyPcpPhysicalTray(modifyReqDto);
        }
    }

}
