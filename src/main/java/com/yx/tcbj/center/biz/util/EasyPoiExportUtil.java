package com.yx.tcbj.center.biz.util;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.result.ExcelImportResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

public class EasyPoiExportUtil {

    private EasyPoiExportUtil() {
    }

    public static <T> ExcelImportResult<T> importExcel(InputStream is, Integer titleRows, Integer headRows, Class<T> pojoClass) throws Exception {
        ImportParams params = new ImportParams();
        params.setTitleRows(titleRows);
        params.setHeadRows(headRows);
        return ExcelImportUtil.importExcelMore(is, pojoClass, params);
    }

    // Writes the rows as an Excel file into the export folder (system property item.export.dir) and answers its URL;
    // easypoi takes the rows out of the list it writes, so it gets a copy
    public static String getExportUrl(List<?> list, Class<?> pojoClass, String title, String fileName, String fileType) {
        File dir = new File(System.getProperty("item.export.dir", System.getProperty("java.io.tmpdir") + File.separator + "item-export"));
        File file = new File(dir, fileName + "." + fileType);
        ExportParams params = new ExportParams(title, "sheet1", "xlsx".equalsIgnoreCase(fileType) ? ExcelType.XSSF : ExcelType.HSSF);
        try (Workbook workbook = ExcelExportUtil.exportExcel(params, pojoClass, list == null ? new ArrayList<>() : new ArrayList<>(list))) {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (OutputStream os = new FileOutputStream(file)) {
                workbook.write(os);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file.toURI().toASCIIString();
    }
}
