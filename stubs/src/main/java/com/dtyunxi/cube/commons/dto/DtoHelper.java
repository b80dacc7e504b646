// Stand-in for the platform's DTO/EO copier (com.dtyunxi cube commons, not available here): Spring property copies.
package com.dtyunxi.cube.commons.dto;

import com.dtyunxi.cube.utils.bean.CubeBeanUtils;

import java.util.List;

public class DtoHelper {

    public static void dto2Eo(Object dto, Object eo) {
        CubeBeanUtils.copyProperties(eo, dto);
    }

    public static void eo2Dto(Object eo, Object dto) {
        CubeBeanUtils.copyProperties(dto, eo);
    }

    public static <D, E> void dtoList2EoList(List<D> dtoList, List<E> eoList, Class<E> eoClass) {
        CubeBeanUtils.copyCollection(eoList, dtoList, eoClass);
    }

    public static <E, D> void eoList2DtoList(List<E> eoList, List<D> dtoList, Class<D> dtoClass) {
        CubeBeanUtils.copyCollection(dtoList, eoList, dtoClass);
    }
}
