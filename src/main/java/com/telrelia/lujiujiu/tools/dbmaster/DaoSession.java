package com.telrelia.lujiujiu.tools.dbmaster;

import i.a.a.c_2;
import i.a.a.j.d_2;
import i.a.a.k.a;

import java.util.Map;

/**
 * Holds one DAO per entity. Each DAO class here must also be registered in DaoMaster, or the map
 * lookup returns null and the constructor throws NullPointerException.
 */
public class DaoSession extends c_2 {

    private final a fileDBDaoConfig;
    private final a pictureDBDaoConfig;
    private final a pictureSelectDBDaoConfig;
    private final a selectDBDaoConfig;

    private final FileDBDao fileDBDao;
    private final PictureDBDao pictureDBDao;
    private final PictureSelectDBDao pictureSelectDBDao;
    private final SelectDBDao selectDBDao;

    public DaoSession(i.a.a.i.a db, d_2 type, Map<Class<? extends i.a.a.a<?, ?>>,
            a> daoConfigMap) {
        super(db);

        // Each config is cloned so the session type is applied to this session's copy, not to the
        // map entry that other sessions share.
        fileDBDaoConfig = daoConfigMap.get(FileDBDao.class).clone();
        fileDBDaoConfig.a(type);

        pictureDBDaoConfig = daoConfigMap.get(PictureDBDao.class).clone();
        pictureDBDaoConfig.a(type);

        pictureSelectDBDaoConfig = daoConfigMap.get(PictureSelectDBDao.class).clone();
        pictureSelectDBDaoConfig.a(type);

        selectDBDaoConfig = daoConfigMap.get(SelectDBDao.class).clone();
        selectDBDaoConfig.a(type);

        fileDBDao = new FileDBDao(fileDBDaoConfig, this);
        pictureDBDao = new PictureDBDao(pictureDBDaoConfig, this);
        pictureSelectDBDao = new PictureSelectDBDao(pictureSelectDBDaoConfig, this);
        selectDBDao = new SelectDBDao(selectDBDaoConfig, this);

        registerDao(FileDB.class, fileDBDao);
        registerDao(PictureDB.class, pictureDBDao);
        registerDao(PictureSelectDB.class, pictureSelectDBDao);
        registerDao(SelectDB.class, selectDBDao);
    }
    
    /**
     * Acts on all four session configs. A new DAO config needs a call here too.
     */
    public void clear() {
        fileDBDaoConfig.a();
        pictureDBDaoConfig.a();
        pictureSelectDBDaoConfig.a();
        selectDBDaoConfig.a();
    }

    public FileDBDao getFileDBDao() {
        return fileDBDao;
    }

    public PictureDBDao getPictureDBDao() {
        return pictureDBDao;
    }

    public PictureSelectDBDao getPictureSelectDBDao() {
        return pictureSelectDBDao;
    }

    public SelectDBDao getSelectDBDao() {
        return selectDBDao;
    }

}
