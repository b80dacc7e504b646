/*
 * Imports spreadsheets of item codes from a URL and checks them against the current user's shop.
 * Both entry points resolve the caller's organization to one shop, download the file through
 * getInputStream and parse it with EasyPoi. They then look up items by code and map item ids to
 * that shop's authorization records through their SKUs in queryByAuthItem. importBlackItem only
 * reports which codes have a shop authorization and returns their authorization page, while
 * importShopItem writes each row's external code onto the matching authorization record. Failed
 * rows are exported to a spreadsheet whose URL goes into the response, along with the total, fail
 * and success counts.
 */
package com.yx.tcbj.center.biz.service.impl;

import cn.afterturn.easypoi.excel.entity.result.ExcelImportResult;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.dtyunxi.cube.commons.exceptions.BizException;
import com.dtyunxi.eo.BaseEo;
import com.dtyunxi.icommerce.utils.RestResponseHelper;
import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.yundt.cube.center.customer.api.customer.query.ICustomerExtQueryApi;
import com.dtyunxi.yundt.cube.center.item.api.b2b.constants.ItemAuthEnum;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.ItemAuthQueryReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthQueryRespDto;
import com.dtyunxi.yundt.cube.center.item.biz.b2b.service.ItemAuthService;
import com.dtyunxi.yundt.cube.center.item.dao.b2b.das.ItemAuthDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemSkuDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.b2b.ItemAuthEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemSkuEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.StdItemEo;
import com.dtyunxi.yundt.cube.center.shop.api.dto.request.ShopToBQueryReqDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.ShopToBListRespDto;
import com.dtyunxi.yundt.cube.center.shop.api.query.IShopExtQueryApi;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.yx.tcbj.center.api.dto.request.ItemBlackReqDto;
import com.yx.tcbj.center.api.dto.request.ItemShopReqDto;
import com.yx.tcbj.center.api.dto.response.ItemBlackAuthRespDto;
import com.yx.tcbj.center.biz.service.IItemBlackExtService;
import com.yx.tcbj.center.biz.util.AssertUtil;
import com.yx.tcbj.center.biz.util.EasyPoiExportUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class IItemBlackExtServiceImpl implements IItemBlackExtService {
    private static Logger logger = LoggerFactory.getLogger(IItemBlackExtServiceImpl.class);
    @Resource
    private ItemDas itemDas;
    @Resource
    private ItemSkuDas itemSkuDas;
    @Resource
    private ItemAuthDas itemAuthDas;

    @Resource
    private ICustomerExtQueryApi customerExtQueryApi;
    @Resource
    private IShopExtQueryApi shopExtQueryApi;
    @Resource
    private ItemAuthService itemAuthService;
    /** 允许访问的内网文件服务器 */
    @Value("${item.import.allowed-hosts:}")
    private Set<String> allowedHosts;

    /**
     * The URL, organization and shop are checked before any download, so a missing organization or
     * shop throws first. The method returns early, with the fail count set to the full row total,
     * when parsing yields no rows, only null rows, no non-empty codes, or no matching items.
     */
    @Override
    public ItemBlackAuthRespDto importBlackItem(String url) {
        ItemBlackAuthRespDto itemBlackRespDto = new ItemBlackAuthRespDto();
        AssertUtil.assertNotBlank(url,"导入的文件路径为空");
        //获取当前店铺
        Long currentUserOrgId = this.getCurrentUserOrgId();
        if(currentUserOrgId == null){
            throw new BizException("组织id为空");
        }
        // getShopIdList throws when the organization has no shop, so the later shopIdList.get(0)
        // calls always find an element.
        List<Long> shopIdList = getShopIdList(currentUserOrgId);
        List<ItemBlackReqDto> itemBlackReqDtoList = null;
        long totalNum = 0L;
        //解析文件中商品编码
        try (InputStream is = getInputStream(url)) {
            ExcelImportResult<ItemBlackReqDto> objectExcelImportResult = EasyPoiExportUtil.importExcel(is, 0, 1, ItemBlackReqDto.class);
            itemBlackReqDtoList = objectExcelImportResult.getList();
            // The total is taken before null rows are removed, so it counts every parsed entry,
            // including null entries dropped below.
            totalNum = itemBlackReqDtoList.size();
            itemBlackRespDto.setTotal(totalNum);
            //解析失败
            if (CollectionUtils.isEmpty(itemBlackReqDtoList)){
                itemBlackRespDto.setFailNum(totalNum);
                itemBlackRespDto.setFailFileUrl(uploadOssFile(itemBlackReqDtoList));
                return itemBlackRespDto;
            }
        }catch (Exception e){
            // Any exception raised in the try block is rewrapped here with the parse-failure
            // prefix. This includes the BizException from getInputStream for a rejected host and
            // an IOException from the connection.
            throw new BizException("导入商品编码列表解析失败："+e.getMessage());
        }
        // removeAll with a singleton of null strips every null row; without it the stream below
        // would throw on e.getItemCode().
        itemBlackReqDtoList.removeAll(Collections.singleton(null));
        if(CollectionUtils.isEmpty(itemBlackReqDtoList)){
            //解析失败
            itemBlackRespDto.setFailNum(totalNum);
            itemBlackRespDto.setFailFileUrl(uploadOssFile(itemBlackReqDtoList));
            return itemBlackRespDto;
        }
        // Duplicates are kept, so a code that appears twice is checked twice and counted twice.
        // Example: codes A, A, B with only B missing gives success 2 and fail 1.
        List<String> itemCodeList = itemBlackReqDtoList.stream().filter(e -> StringUtils.isNotEmpty(e.getItemCode())).map(ItemBlackReqDto::getItemCode).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(itemCodeList)){
            //解析失败
            itemBlackRespDto.setFailNum(totalNum);
            itemBlackRespDto.setFailFileUrl(uploadOssFile(itemBlackReqDtoList));
            return itemBlackRespDto;
        }
        //查询商品是否存在
        List<ItemEo> itemEoList = queryByItemCodes(itemCodeList);
        // When no code matches any item, no per-code reasons are built; the exported file holds
        // the parsed rows unchanged.
        if (CollectionUtils.isEmpty(itemEoList)){
            //解析失败
            itemBlackRespDto.setFailNum(totalNum);
            itemBlackRespDto.setFailFileUrl(uploadOssFile(itemBlackReqDtoList));
            return itemBlackRespDto;
        }
        //解析成功
        return getItemBlackAuthRespDto(url, itemBlackRespDto, shopIdList, totalNum, itemCodeList, itemEoList);
    }

    /**
     * 导入商品外部编码
     */
    @Override
    public ItemBlackAuthRespDto importShopItem(String url) {
        // Follows the same first steps as importBlackItem. Each early failure exports the rows
        // through dealWithFailUrl, except the first empty-parse case, which puts the source url
        // into failFileUrl instead.
        ItemBlackAuthRespDto itemBlackRespDto = new ItemBlackAuthRespDto();
        AssertUtil.assertNotBlank(url,"导入的文件路径为空");
        //获取当前店铺
        Long currentUserOrgId = this.getCurrentUserOrgId();
        if(currentUserOrgId == null){
            throw new BizException("组织id为空");
        }
        List<Long> shopIdList = getShopIdList(currentUserOrgId);
        List<ItemShopReqDto> itemShopReqDtoList = null;
        long totalNum = 0L;
        //解析文件中商品编码
        try (InputStream is = getInputStream(url)) {
            ExcelImportResult<ItemShopReqDto> objectExcelImportResult = EasyPoiExportUtil.importExcel(is, 0, 1, ItemShopReqDto.class);
            itemShopReqDtoList = objectExcelImportResult.getList();
            totalNum = itemShopReqDtoList.size();
            itemBlackRespDto.setTotal(totalNum);
            //解析失败
            if (CollectionUtils.isEmpty(itemShopReqDtoList)){
                //解析失败
                itemBlackRespDto.setFailNum(totalNum);
                itemBlackRespDto.setFailFileUrl(url);
                return itemBlackRespDto;
            }
        }catch (Exception e){
            throw new BizException("导入商品编码列表解析失败："+e.getMessage());
        }
        itemShopReqDtoList.removeAll(Collections.singleton(null));
        if(CollectionUtils.isEmpty(itemShopReqDtoList)){
            //解析失败
            itemBlackRespDto.setFailNum(totalNum);
            itemBlackRespDto.setFailFileUrl(dealWithFailUrl(itemShopReqDtoList));
            return itemBlackRespDto;
        }
        //过滤为空的itemCode
        Map<String, ItemShopReqDto> shopReqDtoMap = itemShopReqDtoList.stream().filter(e -> StringUtils.isNotEmpty(e.getItemCode())).collect(Collectors.toMap(ItemShopReqDto::getItemCode, Function.identity(), (v1, v2) -> v1));
        //itemCode
        Set<String> itemCodeSet = shopReqDtoMap.keySet();
        // shopReqDtoMap keeps the first row for each code, so a duplicated code is applied once
        // with that row's external code. An empty key set means every non-null row lacked an item
        // code.
        if(CollectionUtils.isEmpty(itemCodeSet)){
            itemBlackRespDto.setFailNum(totalNum);
            itemBlackRespDto.setFailFileUrl(dealWithFailUrl(itemShopReqDtoList));
            return itemBlackRespDto;
        }
        //查询商品信息
        List<ItemEo> itemEoList = queryByItemCodes(Lists.newArrayList(itemCodeSet));
        if(CollectionUtils.isEmpty(itemEoList)){
            itemBlackRespDto.setFailNum(totalNum);
            itemBlackRespDto.setFailFileUrl(dealWithFailUrl(itemShopReqDtoList));
            return itemBlackRespDto;
        }
        //失败数量
        long[] failNum = {0L};
        // failNum is a one-element array because the forEach lambda below cannot assign to a local
        // variable; its single slot serves as the counter.
        List<ItemShopReqDto> failList = Lists.newArrayList();
        //key:商品编码,value:商品信息
        Map<String, ItemEo> itemEoMap = itemEoList.stream().collect(Collectors.toMap(StdItemEo::getCode, Function.identity(), (v1, v2) -> v1));
        // The id map's keys are the item ids whose SKUs queryByAuthItem looks up, while the code
        // map resolves each row back to its item.
        Map<Long, ItemEo> itemMapId = itemEoList.stream().collect(Collectors.toMap(BaseEo::getId, Function.identity(), (v1, v2) -> v1));
        //查询授权记录信息，key:授权商品id value:授权记录
        Map<Long,ItemAuthEo>  itemAuthEoMap = queryByAuthItem(Lists.newArrayList(itemMapId.keySet()), shopIdList.get(0));
        // queryByAuthItem returns null when the items have no SKUs or the shop has no
        // authorization on any of them; every row is then reported as failed, with no reason per
        // row.
        if(itemAuthEoMap == null){
            itemBlackRespDto.setFailNum(totalNum);
            itemBlackRespDto.setFailFileUrl(dealWithFailUrl(itemShopReqDtoList));
            return itemBlackRespDto;
        }
        // Each unique code is checked in order for a blank external code, an unknown item and a
        // missing shop authorization. The first failure records a row holding only the code and
        // its message. Otherwise the external code is set on the authorization record and saved
        // with updateSelective, one update per code.
        shopReqDtoMap.keySet().forEach(itemCode->{
            ItemShopReqDto failReqDto = new ItemShopReqDto();
            failReqDto.setItemCode(itemCode);
            ItemShopReqDto itemShopReqDto = shopReqDtoMap.get(itemCode);
            if(StringUtils.isBlank(itemShopReqDto.getEasCode())){
                failNum[0] +=1;
                failReqDto.setFailMsg("外部编码为空");
                failList.add(failReqDto);
                return;
            }
            ItemEo itemEo = itemEoMap.get(itemCode);
            if(itemEo == null){
                failNum[0] +=1;
                failReqDto.setFailMsg("商品信息不存在");
                failList.add(failReqDto);
                return;
            }
            ItemAuthEo itemAuthEo = itemAuthEoMap.get(itemEo.getId());
            if(itemAuthEo == null){
                failNum[0] +=1;
                failReqDto.setFailMsg("商品信息未授权");
                failList.add(failReqDto);
                return;
            }
            //外部编码
            itemAuthEo.setExternalCode(itemShopReqDto.getEasCode());
            //修改
            itemAuthDas.updateSelective(itemAuthEo);
        });
        //处理结果
        itemBlackRespDto.setFailNum(failNum[0]);
        // Success is the unique-code count minus failures, so it leaves out the duplicate and
        // blank-code rows that the total includes. Example: 5 rows, two sharing a code, one with
        // an empty code, one unauthorized: total 5, map size 3, fail 1, success 2.
        itemBlackRespDto.setSuccessNum(shopReqDtoMap.size()-failNum[0]);
        if(CollectionUtils.isNotEmpty(failList)){
            itemBlackRespDto.setFailFileUrl(dealWithFailUrl(failList));
        }
        return itemBlackRespDto;
    }

    /**
     * Checks each code against the item and authorization maps, exports the failures, and loads
     * the shop's authorization page through ItemAuthService for the codes that pass. url is used
     * only as failFileUrl when no authorization record exists at all.
     */
    private ItemBlackAuthRespDto getItemBlackAuthRespDto(String url, ItemBlackAuthRespDto itemBlackRespDto, List<Long> shopIdList, long totalNum, List<String> itemCodeList, List<ItemEo> itemEoList) {
        long failNum = 0L;
        List<ItemBlackReqDto> failList = Lists.newArrayList();
        List<String> successItemCodeList = Lists.newArrayList();
        // When several items share a code, the first ItemEo is kept, so each code resolves to one
        // item id.
        Map<String, ItemEo> itemEoMap = itemEoList.stream().collect(Collectors.toMap(StdItemEo::getCode, Function.identity(), (v1, v2) -> v1));
        Map<Long, ItemEo> itemMapId = itemEoList.stream().collect(Collectors.toMap(BaseEo::getId, Function.identity(), (v1, v2) -> v1));
        //查询授权记录信息
        Map<Long,ItemAuthEo>  itemAuthEoMap = queryByAuthItem(Lists.newArrayList(itemMapId.keySet()), shopIdList.get(0));
        if(itemAuthEoMap == null){
            itemBlackRespDto.setFailNum(totalNum);
            itemBlackRespDto.setFailFileUrl(url);
            return itemBlackRespDto;
        }
        for (String itemCode:itemCodeList ){
            ItemBlackReqDto itemBlackReqDto = new ItemBlackReqDto();
            itemBlackReqDto.setItemCode(itemCode);
            ItemEo itemEo = itemEoMap.get(itemCode);
            if(itemEo == null){
                failNum +=1;
                itemBlackReqDto.setFailMsg("商品信息不存在");
                failList.add(itemBlackReqDto);
                continue;
            }
            ItemAuthEo itemAuthEo = itemAuthEoMap.get(itemEo.getId());
            // An item that exists but has no authorization for this shop gets the same message as
            // an unknown item.
            if(itemAuthEo == null){
                failNum +=1;
                itemBlackReqDto.setFailMsg("商品信息不存在");
                failList.add(itemBlackReqDto);
                continue;
            }
            successItemCodeList.add(itemCode);
        }
        //处理结果
        itemBlackRespDto.setFailNum(failNum);
        // itemCodeList may hold duplicates, so both counts follow its raw size.
        itemBlackRespDto.setSuccessNum(itemCodeList.size()-failNum);
        if(CollectionUtils.isNotEmpty(failList)){
            itemBlackRespDto.setFailFileUrl(uploadOssFile(failList));
        }
        if(CollectionUtils.isNotEmpty(successItemCodeList)){
            ItemAuthQueryReqDto itemAuthQueryReqDto = new ItemAuthQueryReqDto();
            itemAuthQueryReqDto.setShopId(shopIdList.get(0));
            itemAuthQueryReqDto.setPageNum(1);
            itemAuthQueryReqDto.setTargetType(ItemAuthEnum.TargetType.SHOP.getCode());
            // The page size is the number of input codes, which is never smaller than
            // successItemCodeList, and only page 1 is requested.
            itemAuthQueryReqDto.setPageSize(itemCodeList.size());
            itemAuthQueryReqDto.setItemCodeList(successItemCodeList);
            PageInfo<ItemAuthQueryRespDto> respDtoPageInfo = itemAuthService.queryItemAuthPage(itemAuthQueryReqDto);
            itemBlackRespDto.setItemAuthQueryRespDtoList(respDtoPageInfo.getList());
        }
        return itemBlackRespDto;
    }

    private List<Long> getShopIdList(Long currentUserOrgId) {
        ShopToBQueryReqDto shopToBQueryReqDto = new ShopToBQueryReqDto();
        shopToBQueryReqDto.setOrganizationIdList(Lists.newArrayList(currentUserOrgId));
        shopToBQueryReqDto.setPageNum(1);
        // Only one shop is requested for the organization, and the callers use only the first id
        // returned.
        shopToBQueryReqDto.setPageSize(1);
        RestResponse<PageInfo<ShopToBListRespDto>> shopRestResponse = shopExtQueryApi.queryPage(shopToBQueryReqDto);
        // extractData unwraps the rest response; an empty id list ends the import with "店铺不存在".
        List<Long> shopIdList = RestResponseHelper.extractData(shopRestResponse).getList().stream().map(ShopToBListRespDto::getId).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(shopIdList)){
            throw new BizException("店铺不存在");
        }
        return shopIdList;
    }

    /**
     * Exports the rows as an xls file through EasyPoiExportUtil and returns its URL. The file name
     * ends with a yyMMddHHmmss timestamp of the export time.
     */
    private String uploadOssFile(List<ItemBlackReqDto> failList) {
        String exportUrl = EasyPoiExportUtil.getExportUrl(failList
                , ItemBlackReqDto.class
                , null,
                "导入商品失败文件" + DateFormatUtils.format(new Date(), "yyMMddHHmmss"), "xls");
        return exportUrl;
    }

    //根据code查询商品
    private List<ItemEo> queryByItemCodes(List<String> itemCodeList){
        // Builds an IN query on item code; every caller returns early on an empty code list, so
        // the list passed here is never empty.
        ItemEo itemEo = new ItemEo();
        LambdaQueryWrapper<ItemEo> itemEoLambdaQueryWrapper = Wrappers.lambdaQuery(itemEo);
        itemEoLambdaQueryWrapper.in(ItemEo::getCode,itemCodeList);
        return itemDas.getMapper().selectList(itemEoLambdaQueryWrapper);
    }

    /**
     * Asks the customer service for the current user's organization id; both import methods throw
     * when it is null.
     */
    public Long getCurrentUserOrgId() {
        return RestResponseHelper.extractData(this.customerExtQueryApi.queryCurrentUserOrgId());
    }

    /**
     * Runs two queries: SKUs by item id, then shop-targeted authorization records by SKU id. The
     * result is keyed by item id, and null is returned when either query finds nothing.
     */
    private Map<Long,ItemAuthEo> queryByAuthItem(List<Long> itemIdList, Long shopId)  {
        //根据itemId查询sku
        ItemSkuEo itemSkuEo = new ItemSkuEo();
        LambdaQueryWrapper<ItemSkuEo> itemSkuEoLambdaQueryWrapper = Wrappers.lambdaQuery(itemSkuEo);
        itemSkuEoLambdaQueryWrapper.in(ItemSkuEo::getItemId,itemIdList);
        List<ItemSkuEo> itemSkuEoList = itemSkuDas.getMapper().selectList(itemSkuEoLambdaQueryWrapper);
        if(CollectionUtils.isEmpty(itemSkuEoList)){
            return null;
        }
        // Keying SKUs by SKU id lets each authorization record's businessId be traced back to its
        // item.
        Map<Long, ItemSkuEo> longItemSkuEoMap = itemSkuEoList.stream().collect(Collectors.toMap(BaseEo::getId, Function.identity(), (v1, v2) -> v1));
        List<Long> skuIdList = Lists.newArrayList(longItemSkuEoMap.keySet());
        //查询授权记录
        ItemAuthEo itemAuthEo = new ItemAuthEo();
        LambdaQueryWrapper<ItemAuthEo> itemAuthEoLambdaQueryWrapper = Wrappers.lambdaQuery(itemAuthEo);
        itemAuthEoLambdaQueryWrapper.in(ItemAuthEo::getBusinessId,skuIdList);
        itemAuthEoLambdaQueryWrapper.eq(ItemAuthEo::getTargetId,shopId);
        itemAuthEoLambdaQueryWrapper.eq(ItemAuthEo::getTargetType,ItemAuthEnum.TargetType.SHOP.getCode());
        List<ItemAuthEo> itemAuthEoList = itemAuthDas.getMapper().selectList(itemAuthEoLambdaQueryWrapper);
        if(CollectionUtils.isEmpty(itemAuthEoList)){
            return null;
        }
        Map<Long, ItemAuthEo> itemAuthEoMap = new HashMap<>();
        for (ItemAuthEo authEo:itemAuthEoList) {
            ItemSkuEo skuEo = longItemSkuEoMap.get(authEo.getBusinessId());
            if(skuEo != null){
                // An item with several authorized SKUs keeps whichever record comes last. Example:
                // item 10 with SKUs 1 and 2 both authorized yields the single entry 10 mapped to
                // the record met last in the list.
                itemAuthEoMap.put(skuEo.getItemId(),authEo);
            }
        }
        return itemAuthEoMap;
    }

    //获取文件流
    private InputStream getInputStream(String fileUrl) throws IOException {
        // The host is resolved here so the check below classifies the actual address rather than
        // the host name.
        URL url = new URL(fileUrl);
        //内网地址须在允许名单中，且不跟随重定向
        InetAddress address = InetAddress.getByName(url.getHost());
        // A host outside allowedHosts is rejected when it resolves to a loopback, site-local,
        // link-local or wildcard address; a listed host skips this check, and public addresses
        // pass without being listed.
        if (!allowedHosts.contains(url.getHost()) && (address.isLoopbackAddress() || address.isSiteLocalAddress() || address.isLinkLocalAddress() || address.isAnyLocalAddress())) {
            throw new BizException("不允许访问的文件地址");
        }
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Redirects are not followed, so a 3xx response is not chased to a host the check above
        // never saw.
        conn.setInstanceFollowRedirects(false);
        // 得到输入流
        InputStream inputStream = conn.getInputStream();
        return inputStream;
    }

    /**
     * Does the same export as uploadOssFile, but for ItemShopReqDto rows, with the same file-name
     * pattern.
     */
    private String dealWithFailUrl(List<ItemShopReqDto> itemShopReqDtoList) {
        String exportUrl = EasyPoiExportUtil.getExportUrl(itemShopReqDtoList
                , ItemShopReqDto.class
                , null,
                "导入商品失败文件" + DateFormatUtils.format(new Date(), "yyMMddHHmmss"), "xls");
        return exportUrl;
    }
}
